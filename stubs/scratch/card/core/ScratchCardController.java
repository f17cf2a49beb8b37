/*
 * Replacement for the scratch-off library (scratch.card.core, not served). attach(scratchView,
 * behindView) takes a picture of the scratch view as its cover layer and shows that layer in place
 * of the view's own content; touches erase round strokes of the touch radius from the layer,
 * revealing the behind view under it. The scratched share (ScratchThresholdTracker) goes to the
 * value listener as it changes; once it reaches the threshold the layer is cleared (faded out when
 * asked) and the completion callback runs, once.
 */
package scratch.card.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import scratch.card.core.threshold.ScratchThresholdTracker;

public class ScratchCardController implements View.OnTouchListener {

    private double thresholdPercent = 0.65;
    private float touchRadius;
    private boolean fadeOnClear;
    private boolean clearOnThresholdReached;
    private Runnable completionCallback;
    private ScratchThresholdTracker.ScratchValueChangedListener valueChangedListener;

    private View scratchView;
    private Bitmap layer;
    private Canvas layerCanvas;
    private ScratchThresholdTracker tracker;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private boolean thresholdReached;
    private boolean paused;

    public ScratchCardController(Context context) {
        touchRadius = 30 * context.getResources().getDisplayMetrics().density;
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setThresholdPercent(double thresholdPercent) {
        this.thresholdPercent = thresholdPercent;
    }

    public void setTouchRadius(Context context, int dip) {
        touchRadius = dip * context.getResources().getDisplayMetrics().density;
    }

    public void setFadeOnClear(boolean fadeOnClear) {
        this.fadeOnClear = fadeOnClear;
    }

    public void setClearOnThresholdReached(boolean clearOnThresholdReached) {
        this.clearOnThresholdReached = clearOnThresholdReached;
    }

    public void setCompletionCallback(Runnable completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setScratchValueChangedListener(ScratchThresholdTracker.ScratchValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void attach(final View scratchView, View behindView) {
        this.scratchView = scratchView;
        behindView.setVisibility(View.VISIBLE);
        if (scratchView.getWidth() > 0 && scratchView.getHeight() > 0) {
            prepareLayer();
        } else {
            scratchView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (v.getWidth() > 0 && v.getHeight() > 0) {
                        v.removeOnLayoutChangeListener(this);
                        prepareLayer();
                    }
                }
            });
        }
    }

    private void prepareLayer() {
        int width = scratchView.getWidth();
        int height = scratchView.getHeight();
        layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        scratchView.draw(layerCanvas);
        if (scratchView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) scratchView;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        scratchView.setBackground(new BitmapDrawable(scratchView.getResources(), layer));
        tracker = new ScratchThresholdTracker(width, height, Math.max(1, (int) (touchRadius / 2)));
        erasePaint.setStrokeWidth(touchRadius * 2);
        scratchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (paused || layer == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                scratch(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                scratch(x, y);
                return true;
            default:
                return true;
        }
    }

    private void scratch(float x, float y) {
        if (thresholdReached) return;
        layerCanvas.drawLine(lastX, lastY, x, y, erasePaint);
        double before = tracker.getScratchPercent();
        tracker.addStroke(lastX, lastY, x, y, touchRadius);
        lastX = x;
        lastY = y;
        scratchView.invalidate();
        double percent = tracker.getScratchPercent();
        if (percent != before && valueChangedListener != null) {
            valueChangedListener.onScratchPercentChanged(percent);
        }
        if (percent >= thresholdPercent) {
            thresholdReached = true;
            if (clearOnThresholdReached) clear();
            if (completionCallback != null) completionCallback.run();
        }
    }

    private void clear() {
        if (fadeOnClear) {
            scratchView.animate().alpha(0f).setDuration(1000).start();
        } else {
            layer.eraseColor(Color.TRANSPARENT);
            scratchView.invalidate();
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        if (scratchView != null) {
            scratchView.setOnTouchListener(null);
            scratchView.animate().cancel();
        }
        scratchView = null;
        layer = null;
        layerCanvas = null;
    }
}
