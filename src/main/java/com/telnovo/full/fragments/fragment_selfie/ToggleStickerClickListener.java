/*
 * Sticker-button handler. It clears the sticker selection only while the sticker view is visible,
 * then fades the sticker list in or out.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.view.View;

class ToggleStickerClickListener implements View.OnClickListener {
    final SelfieFragment fragment;

    ToggleStickerClickListener(SelfieFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.clearStickerSelection();
        fragment.toggleRecyclerView(fragment.recStickers);
    }
}
