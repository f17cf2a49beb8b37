/*
 * Click handler for one sticker row that decodes the sticker at its stored position and passes
 * both the bitmap and its asset path to the adapter's listener.
 */
package com.telnovo.full.adapters.stickers;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    final int position;

    StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bitmap may be null if decoding failed, so the listener can receive a null bitmap
        // alongside a valid path.
        adapter.listener.onStickerSelected(adapter.loadAssetBitmap(adapter.assetPaths
                .get(position)), adapter.assetPaths.get(position));

    }
}
