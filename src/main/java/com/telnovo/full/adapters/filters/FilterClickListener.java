/*
 * Click handler for one filter row: on a tap it filters the adapter's source bitmap for the stored
 * position and passes the result to the adapter's listener.
 */
package com.telnovo.full.adapters.filters;

import android.view.View;

import com.telnovo.full.utils.image.BitmapFilters;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int position;

    FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Filtering runs here on the thread that delivers the click, before the listener sees the
        // result.
        adapter.listener.onFilterSelected(BitmapFilters.applyFilter(adapter.sourceBitmap, position));

    }
}
