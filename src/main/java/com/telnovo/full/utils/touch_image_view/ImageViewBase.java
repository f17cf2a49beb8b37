package com.telnovo.full.utils.touch_image_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnovo.full.utils.touch_image_view.easing.CubicEasing;
import com.telnovo.full.utils.touch_image_view.easing.Easing;

/**
 * Zoomable image view base. The drawable is placed by a base matrix (from the display type) and
 * the user's zoom and pan live in currentMatrix on top of it; the view draws base then current.
 * The scale is currentMatrix's, so 1 is the fitted image.
 */
public class ImageViewBase extends ImageView {

    public enum DisplayType {
        /** Drawn at its own size, centred. */
        NONE,
        /** Scaled, up or down, to fit the view, centred. */
        FIT_TO_SCREEN,
        /** Scaled down to fit the view when bigger, centred. */
        FIT_IF_BIGGER
    }

    protected Easing easing = new CubicEasing();
    protected Handler handler = new Handler();
    protected Matrix baseMatrix = new Matrix();
    protected Matrix currentMatrix = new Matrix();
    protected boolean userInteracted;
    protected DisplayType displayType = DisplayType.FIT_IF_BIGGER;

    private float minZoom = -1f;
    private float maxZoom = -1f;
    private Runnable pendingDrawable;
    private final float[] matrixValues = new float[9];

    public ImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImageDrawable(drawable, null, -1f, -1f);
    }

    /**
     * Sets the drawable with an optional starting zoom/pan matrix and zoom range (below 1 means
     * the default). Before the view has a size, this waits for the first layout.
     */
    public void setImageDrawable(Drawable drawable, Matrix initialMatrix, float minZoom, float maxZoom) {
        if (getWidth() <= 0) {
            pendingDrawable = new DrawableMatrixRunnable(this, drawable, initialMatrix, minZoom, maxZoom);
            super.setImageDrawable(drawable);
            return;
        }
        pendingDrawable = null;
        applyImageDrawable(drawable, initialMatrix, minZoom, maxZoom);
    }

    protected void applyImageDrawable(Drawable drawable, Matrix initialMatrix, float minZoom, float maxZoom) {
        super.setImageDrawable(drawable);
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        currentMatrix.reset();
        if (initialMatrix != null) {
            currentMatrix.set(initialMatrix);
        }
        updateBaseMatrix();
        setImageMatrix(getImageViewMatrix());
    }

    public void setDisplayType(DisplayType type) {
        if (type == displayType) return;
        displayType = type;
        currentMatrix.reset();
        updateBaseMatrix();
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingDrawable != null) {
            Runnable runnable = pendingDrawable;
            pendingDrawable = null;
            runnable.run();
        } else if (changed && getDrawable() != null) {
            updateBaseMatrix();
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) return;
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) return;
        float fit = Math.min(getWidth() / drawableWidth, getHeight() / drawableHeight);
        float scale;
        if (displayType == DisplayType.FIT_TO_SCREEN) {
            scale = fit;
        } else if (displayType == DisplayType.FIT_IF_BIGGER) {
            scale = Math.min(1f, fit);
        } else {
            scale = 1f;
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - drawableWidth * scale) / 2f, (getHeight() - drawableHeight * scale) / 2f);
    }

    /** The matrix the image is drawn with: the base placement, then the user's zoom and pan. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(currentMatrix);
        return matrix;
    }

    public float getScale() {
        currentMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getMinScale() {
        return minZoom < 1f ? 1f : minZoom;
    }

    public float getMaxScale() {
        return maxZoom < 1f ? 3f : maxZoom;
    }

    /** Zooms to the scale about (centerX, centerY) at once, keeping the image in view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, getMaxScale());
        float deltaScale = scale / getScale();
        currentMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** Animates to the scale about the view's centre over durationMs. */
    public void zoomTo(float scale, float durationMs) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f, durationMs);
    }

    /** Animates to the scale about (centerX, centerY) over durationMs. */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        scale = Math.min(scale, getMaxScale());
        float startScale = getScale();
        handler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), scale - startScale, startScale, centerX, centerY));
    }

    protected void onZoomAnimationCompleted(float scale) {
    }

    /** Moves the image by (dx, dy) as it is, for animation steps. */
    public void moveBy(double dx, double dy) {
        currentMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the image by (dx, dy), then keeps it in view. */
    public void panBy(double dx, double dy) {
        moveBy(dx, dy);
        center(true, true);
    }

    /** Animates a move by (dx, dy) over durationMs; the image is put back in view at the end. */
    public void animatePanBy(double dx, double dy, double durationMs) {
        handler.post(new FlingRunnable(this, durationMs, System.currentTimeMillis(), dx, dy));
    }

    /**
     * The move that puts the image, drawn with the base matrix and the given user matrix, back in
     * view: left and top hold the x and y distances. A side smaller than the view is centred; a
     * bigger one may leave no gap at the view's edges.
     */
    public RectF getCenter(Matrix userMatrix, boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (drawable == null) return new RectF(0, 0, 0, 0);
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(userMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        return new RectF(deltaX, deltaY, 0, 0);
    }

    /** Puts the image back in view at once. */
    public void center(boolean horizontal, boolean vertical) {
        RectF delta = getCenter(currentMatrix, horizontal, vertical);
        if (delta.left != 0 || delta.top != 0) {
            currentMatrix.postTranslate(delta.left, delta.top);
            setImageMatrix(getImageViewMatrix());
        }
    }
}
