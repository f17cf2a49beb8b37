/*
 * Bundles a bitmap with a title and a position so they can be passed as one value; the bitmap and
 * position have getters, while the title is only stored.
 */
package com.telnovo.full.models;

import android.graphics.Bitmap;

public class PositionedBitmap {

    private Bitmap bitmap;
    private int position;
    private String title;

    public PositionedBitmap(Bitmap bitmap, String title, int position) {
        this.bitmap = bitmap;
        this.title = title;
        this.position = position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPosition() {
        return position;
    }
}
