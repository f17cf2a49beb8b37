/*
 * Tap handler for the sticker-duration confirm button; it asks the fragment to collapse the
 * sticker seek-bar container when visible.
 */
package com.telnovo.full.fragments.fragment_video;

import android.view.View;

class HideStickersClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    HideStickersClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideStickerContainer();
    }
}
