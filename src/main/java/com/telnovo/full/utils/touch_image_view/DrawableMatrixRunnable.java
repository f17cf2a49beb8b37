/*
 * Captures a drawable, its starting matrix and the zoom limits, so that applying them to the
 * owning view can be posted and run later as a single call.
 */
package com.telnovo.full.utils.touch_image_view;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

class DrawableMatrixRunnable implements Runnable {

    final ImageViewBase owner;
    final Drawable drawable;
    final Matrix matrix;
    final float minZoom;
    final float maxZoom;

    DrawableMatrixRunnable(ImageViewBase owner, Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        this.owner = owner;
        this.drawable = drawable;
        this.matrix = matrix;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public void run() {
        owner.setImageDrawable(drawable, matrix, minZoom, maxZoom);
    }
}
