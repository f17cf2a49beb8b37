/*
 * Flash button listener. When the activity's click lock is free, it takes the lock and toggles the
 * fragment's flash; taps while the lock is held do nothing.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.view.View;

class FlashClickListener implements View.OnClickListener {
    
    final VideoRecFragment fragment;

    FlashClickListener(VideoRecFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if(!fragment.baseActivity.isClickLocked())
        {
            fragment.baseActivity.lockClick();
            fragment.toggleFlash();
        }
    }
}
