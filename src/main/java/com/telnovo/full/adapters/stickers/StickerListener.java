/*
 * Callback for a tapped sticker, given its decoded bitmap and its asset path.
 */
package com.telnovo.full.adapters.stickers;

import android.graphics.Bitmap;

public interface StickerListener {
    void onStickerSelected(Bitmap resultBitmap, String path);
}
