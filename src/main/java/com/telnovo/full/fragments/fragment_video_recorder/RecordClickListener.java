package com.telnovo.full.fragments.fragment_video_recorder;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final VideoRecFragment fragment;

    RecordClickListener(VideoRecFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded()) return;

        // busy is set before the presenter is called, so a second tap is ignored until the reset
        // task or a failed start clears it. A stop hands the clip to the video screen, which
        // replaces this one.
        if (fragment.busy) return;

        fragment.busy = true;
        if (!fragment.presenter.isRecording()) {
            fragment.presenter.startRecording();
        } else {
            fragment.presenter.stopRecording();
        }

    }
}
