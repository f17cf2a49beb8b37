/*
 * Animates a zoom around a fixed point by reposting itself on the owner's handler until the
 * duration has elapsed. It then lets the owner react to the final scale and recentres the image.
 */
package com.telnovo.full.utils.touch_image_view;

class ZoomRunnable implements Runnable {

    final ImageViewBase owner;
    final float duration;
    final long startTime;
    final float deltaScale;
    final float startScale;
    final float centerX;
    final float centerY;

    ZoomRunnable(ImageViewBase owner, float duration, long startTime, float deltaScale, float startScale, float centerX, float centerY) {
        this.owner = owner;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaScale = deltaScale;
        this.startScale = startScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();

        // Capped so the final frame reaches exactly startScale plus deltaScale.
        float currentMs = Math.min(duration, now - startTime);
        float target = (float) owner.easing.easeOut(currentMs, 0, deltaScale, duration);
        // Eased values are absolute, added to the starting scale rather than applied as increments.
        owner.zoomTo(startScale + target, centerX, centerY);

        // Reposting schedules the next frame; the animation stops only once the capped time equals
        // the duration.
        if(currentMs < duration) {
            owner.handler.post(this);
        } else {
            // The completion hook runs before centring; in ImageViewTouch it can start a further
            // zoom back to the minimum scale.
            owner.onZoomAnimationCompleted(owner.getScale());
            owner.center(true, true);
        }
    }
}
