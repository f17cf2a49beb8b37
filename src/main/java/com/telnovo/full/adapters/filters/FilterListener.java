/*
 * Callback that receives the bitmap produced when a filter row is tapped.
 */
package com.telnovo.full.adapters.filters;

import android.graphics.Bitmap;

public interface FilterListener {
    void onFilterSelected(Bitmap resultBitmap);
}
