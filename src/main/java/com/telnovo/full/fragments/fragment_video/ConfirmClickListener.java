/*
 * Routes taps on the confirm control to VideoFragment.applyStickers, which starts the export or
 * the story hand-off.
 */
package com.telnovo.full.fragments.fragment_video;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    ConfirmClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyStickers();
    }
}
