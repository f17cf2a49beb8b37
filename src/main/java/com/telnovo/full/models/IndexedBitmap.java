/*
 * Pairs a bitmap with an integer index so the two can be passed together and read back through
 * getters.
 */
package com.telnovo.full.models;

import android.graphics.Bitmap;

public class IndexedBitmap {
    Bitmap bitmap;
    int index;

    public IndexedBitmap(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }
}
