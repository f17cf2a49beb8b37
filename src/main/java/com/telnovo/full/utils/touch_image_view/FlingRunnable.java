/*
 * Animates a pan across repeated handler posts. Each frame computes the eased total offset since
 * the start and moves the view only by the change since the previous frame. When time runs out, it
 * recentres the image.
 */
package com.telnovo.full.utils.touch_image_view;

import android.graphics.RectF;

class FlingRunnable implements Runnable {

    final ImageViewBase owner;
    final double duration;
    final long startTime;
    final double distanceX;
    final double distanceY;

    double lastX;
    double lastY;

    FlingRunnable(ImageViewBase owner, double duration, long startTime, double distanceX, double distanceY) {
        this.owner = owner;
        this.duration = duration;
        this.startTime = startTime;
        this.distanceX = distanceX;
        this.distanceY = distanceY;

        lastX = 0;
        lastY = 0;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        double currentMs = Math.min(this.duration, now - this.startTime);
        double x = owner.easing.easeInOut(currentMs, 0, this.distanceX, this.duration);
        double y = owner.easing.easeInOut(currentMs, 0, this.distanceY, this.duration);
        // Moving by the delta keeps the summed movement equal to the eased position: frames at
        // offsets 30 and then 55 move by 30 and then 25.
        owner.moveBy((x - lastX), (y - lastY));
        lastX = x;
        lastY = y;
        if (currentMs < this.duration) {
            owner.handler.post(this);
        } else {
            // After the last frame, any offset that getCenter reports is applied with panBy.
            RectF centerRect = owner.getCenter(owner.currentMatrix, true, true);
            if (centerRect.left != 0 || centerRect.top != 0) {
                owner.panBy(centerRect.left, centerRect.top);
            }
        }
    }
}
