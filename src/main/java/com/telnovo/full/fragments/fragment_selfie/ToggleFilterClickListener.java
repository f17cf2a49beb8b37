/*
 * Filter-button handler. It clears any selected sticker, then fades the filter list in or out
 * based on its current visibility.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.view.View;

class ToggleFilterClickListener implements View.OnClickListener {
    final SelfieFragment fragment;

    ToggleFilterClickListener(SelfieFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.stickerView.clearSelection();
        fragment.toggleRecyclerView(fragment.recFilters);
    }
}
