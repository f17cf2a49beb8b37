/*
 * Tracks whether a recording is running and drives the countdown while it does. startRecording
 * asks for a new media file; a null file reports showError and leaves recording false.
 * stopRecording clears the flag, cancels the countdown and tells the view to stop capturing.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.os.CountDownTimer;

import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.camera.media.files.MediaFileFactory;

import java.io.File;

public class VideoRecPresenter extends BasePresenter {
    VideoRecView view;
    private CountDownTimer countDownTimer;
    private boolean recording;

    public VideoRecPresenter(VideoRecView view) {
        this.view = view;
    }

    private void startTimer() {
        // 21000 ms with a 1000 ms interval shows the whole seconds left once a second.
        countDownTimer = new RecordCountDownTimer(this, 21000L, 1000L).start();
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording() {

        File videoFile = MediaFileFactory.createMediaFile(2);
        if (videoFile != null) {
            recording = true;
            startTimer();
            view.onRecordingStarted(videoFile);
        } else {
            view.showError();
        }
    }


    public void stopRecording() {
        recording = false;
        // Relies on an earlier successful startRecording having created countDownTimer.
        countDownTimer.cancel();
        view.onRecordingStopped();

    }
}
