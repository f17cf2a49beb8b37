/*
 * Camera switch listener. When the activity's click lock is free, it takes the lock and flips the
 * camera facing; taps while the lock is held do nothing.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {

    final VideoRecFragment fragment;

    SwitchCameraClickListener(VideoRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!fragment.baseActivity.isClickLocked())
        {
            fragment.baseActivity.lockClick();
            fragment.onSwitchCamera();
        }
    }
}
