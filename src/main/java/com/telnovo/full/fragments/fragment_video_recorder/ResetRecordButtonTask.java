/*
 * Delayed task that clears the fragment's busy flag and restores the record button's full opacity,
 * so the button takes taps again after a start.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

class ResetRecordButtonTask implements Runnable {

    final VideoRecFragment fragment;

    ResetRecordButtonTask(VideoRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.busy = false;
        fragment.recordBtn.setAlpha(1.0f);
    }
}
