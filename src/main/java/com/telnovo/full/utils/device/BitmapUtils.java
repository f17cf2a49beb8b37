/*
 * Draws one bitmap over a copy of another at a chosen opacity, leaving the destination untouched
 * unless asked to recycle it.
 */
package com.telnovo.full.utils.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BitmapUtils {
    /**
     * Overlay bitmap: draws srcBmp onto a copy of dstBmp.
     * @param alpha (0-255)
     */
    public static Bitmap overlayBitmap(Bitmap dstBmp, Bitmap srcBmp, int x, int y, int alpha) {
        return overlayBitmap(dstBmp, srcBmp, x, y, alpha, false);
    }

    public static Bitmap overlayBitmap(Bitmap dstBmp, Bitmap srcBmp, int x, int y, int alpha, boolean recycle) {
        if (isBitmapEmpty(dstBmp))  return null;
        // The copy is made mutable so a Canvas can draw into it; an empty or null source yields
        // this plain copy.
        Bitmap result = dstBmp.copy(dstBmp.getConfig(), true);
        if (!isBitmapEmpty(srcBmp)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(result);
            paint.setAlpha(alpha);
            canvas.drawBitmap(srcBmp, x, y, paint);
        }
        // Only the destination is recycled, and only after it has been copied; the source bitmap
        // is never recycled here.
        if (recycle && !dstBmp.isRecycled())    dstBmp.recycle();
        return result;
    }

    private static boolean isBitmapEmpty(Bitmap bmp) {
        return bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0;
    }
}
