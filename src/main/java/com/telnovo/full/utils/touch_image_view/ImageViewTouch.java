/*
 * Adds touch control to ImageViewBase: pinch zoom, stepped double-tap zoom, dragging and flinging.
 * Every event goes to the scale detector first, and to the gesture detector only while no pinch is
 * in progress. The gesture listener routes fling and scroll to handleFling and handleScroll.
 * Panning is refused at a scale of exactly 1, and lifting the finger below the minimum scale
 * animates back to it. Flags gate scaling, scrolling and double tap, and userInteracted is set
 * whenever a gesture changes the view.
 */
package com.telnovo.full.utils.touch_image_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.telnovo.full.utils.DebugLog;

@SuppressWarnings("deprecation")
public class ImageViewTouch extends ImageViewBase {

    private ImageViewTouch.OnImageViewTouchDoubleTapListener doubleTapListener;

    private OnImageViewTouchSingleTapListener singleTapListener;

    private ImageViewTouch.OnImageFlingListener flingListener;

    protected boolean doubleTapEnabled = true;

    protected boolean scaleEnabled = true;

    protected boolean scrollEnabled = true;

    protected GestureDetector.OnGestureListener gestureListener;

    protected ScaleGestureDetector.OnScaleGestureListener scaleListener;

    protected GestureDetector gestureDetector;

    protected ScaleGestureDetector scaleDetector;

    /**
     * Set to a third of the maximum scale whenever a drawable is applied; nextZoomStep advances by
     * it.
     */
    protected float zoomStep;

    /**
     * Holds 1 while double taps zoom in, and -1 once the maximum has been reached and the next tap
     * returns to 1.
     */
    protected int zoomDirection;

    protected int touchSlop;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Listeners come from overridable factory methods, so a subclass can substitute its own
        // before the detectors are built.
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();

        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);

        gestureDetector = new GestureDetector(getContext(),
                gestureListener,
                null,
                true);

        zoomDirection = 1;
    }

    /**
     * Looks two steps ahead so that a tap jumps to the maximum instead of stopping just short of
     * it. With a maximum of 3 the step is 1: from 1 it returns 2, and from 2 it returns 3 and
     * flips the direction. The call after that returns 1.
     */
    protected float nextZoomStep(float scale, final float maxZoom) {
        if (zoomDirection == 1) {
            if ((scale + (zoomStep * 2)) <= maxZoom) {
                return scale + zoomStep;
            } else {
                zoomDirection = -1;
                return maxZoom;
            }
        } else {
            zoomDirection = 1;
            return 1f;
        }
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    protected GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    protected ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        // The gesture detector gets no events during a pinch, so a two-finger zoom does not also
        // pan or fling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // A pinch may leave the scale up to 0.1 below the minimum; lifting the finger
                // animates it back over 500 ms.
                if (getScale() < getMinScale()) {
                    zoomTo(getMinScale(), 500f);
                }
                break;
        }

        return true;
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setDoubleTapListener(ImageViewTouch.OnImageViewTouchDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setFlingListener(ImageViewTouch.OnImageFlingListener listener) {
        flingListener = listener;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
        // Turning scaling off also turns double-tap zoom off, and turning it on re-enables it.
        setDoubleTapEnabled(value);
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    protected void applyImageDrawable(Drawable drawable, Matrix initialMatrix, float minZoom, float maxZoom) {
        super.applyImageDrawable(drawable, initialMatrix, minZoom, maxZoom);

        // Computed after the superclass call, so it uses the maximum scale in effect for the new
        // drawable.
        zoomStep = getMaxScale() / 3f;
    }

    @Override protected void onZoomAnimationCompleted(float scale) {
        // Runs when a zoom animation finishes; a result below the minimum is pulled back with a
        // short 50 ms zoom.
        if (scale < getMinScale()) {
            zoomTo(getMinScale(), 50f);
        }
    }

    public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!scrollEnabled) return false;

        // The detector can pass a null first event, as for scrolls; such a fling is rejected
        // before anything reads it.
        if (e1 == null || e2 == null)
            return false;

        // The listener hears every fling with both events while scrolling is enabled, even ones
        // rejected below.
        if (flingListener != null) {
            flingListener.onFling(e1, e2, velocityX, velocityY);
        }

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        if (scaleDetector.isInProgress()) {
            return false;
        }

        // Exact comparison: at a scale of precisely 1 the image is not panned.
        if (getScale() == 1f) {
            return false;
        }

        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        // Either axis above 800 pixels per second qualifies. The pan then covers half the finger's
        // travel from the first event to the last over 300 ms, whatever the speed.
        if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
            userInteracted = true;

            this.animatePanBy(diffX / 2, diffY / 2, 300.0);
            invalidate();

            return true;
        }

        return false;
    }

    public boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrollEnabled) return false;

        if (e1 == null || e2 == null)
            return false;

        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
            return false;

        if (scaleDetector.isInProgress())
            return false;

        if (getScale() == 1f)
            return false;

        userInteracted = true;

        // The detector reports distance as previous position minus current, so it is negated to
        // move the image with the finger.
        panBy(-distanceX, -distanceY);
        invalidate();

        return true;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            DebugLog.info("ImageViewTouchBase", "onDoubleTap. double tap enabled? " + doubleTapEnabled);

            if (doubleTapEnabled) {
                userInteracted = true;

                float scale = getScale();
                float targetScale = scale;
                targetScale = nextZoomStep(targetScale, getMaxScale());
                // The stepped value is clamped into the view's scale limits, then zoomed to around
                // the tapped point over 200 ms.
                targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale()));

                zoomTo(targetScale, e.getX(), e.getY(), 200f);
                invalidate();
            }

            // The listener is notified even when double-tap zoom is disabled.
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press triggers the view's long click only when it is long-clickable and no
            // pinch is under way.
            if (isLongClickable()) {
                if (!scaleDetector.isInProgress()) {
                    setPressed(true);
                    performLongClick();
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return handleScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the detector has ruled out a double tap.
            if (singleTapListener != null) {
                singleTapListener.onSingleTap();
            }

            return super.onSingleTapConfirmed(e);
        }
    }

    public interface OnImageFlingListener {

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    public interface OnImageViewTouchSingleTapListener {

        void onSingleTap();
    }

    public interface OnImageViewTouchDoubleTapListener {

        void onDoubleTap();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * The first onScale call only sets this flag and applies no zoom.
         */
        protected boolean started = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            float targetScale = getScale() * detector.getScaleFactor();

            if (scaleEnabled) {
                if (started && span != 0) {
                    userInteracted = true;
                    // Pinching may go 0.1 below the minimum scale; onTouchEvent restores the
                    // minimum when the finger is lifted.
                    targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale() - 0.1f));
                    zoomTo(targetScale, detector.getFocusX(), detector.getFocusY());

                    // Resetting the direction makes the next double tap zoom in after a pinch.
                    zoomDirection = 1;
                    invalidate();
                } else if (!started) {
                    started = true;
                }
            }

            return true;
        }
    }
}
