/*
 * Wraps a single Bitmap as a Drawable that paints it with dithering and bitmap filtering enabled.
 * Its reported intrinsic and minimum sizes always equal the bitmap's pixel size. Alpha and color
 * filter changes are passed to the shared Paint, so they affect every later draw.
 */
package com.telnovo.full.utils.touch_image_view.easing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapDrawableWrapper extends Drawable implements ImageMarker {
    protected Bitmap bitmap;

    protected Paint paint;

    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // getBounds() is ignored: the bitmap is always drawn at the canvas origin at its own pixel
        // size, so any placement or scaling has to come from the canvas transform.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the bitmap's pixels, so the drawable is never
        // treated as fully covering what lies beneath it.
        return PixelFormat.TRANSLUCENT;
    }
}
