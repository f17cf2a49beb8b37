/*
 * Passes camera events on to the recorder fragment. Opening the camera refreshes the flash and
 * switch controls, and a finished video file opens the video screen. The error and orientation
 * callbacks only call the base listener.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import java.io.File;

class RecordCameraListener extends CameraListener {

    final VideoRecFragment fragment;

    RecordCameraListener(VideoRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraOpened(CameraOptions options) {
        fragment.updateCameraControls();
    }

    @Override
    public void onVideoTaken(File videoFile) {
        super.onVideoTaken(videoFile);
        // This ends recording on screen: the fragment replaces itself with the video page and
        // passes the file path along.
        fragment.openVideoPage(videoFile);
    }

    @Override
    public void onCameraError(CameraException exception) {
        super.onCameraError(exception);
    }

    @Override
    public void onOrientationChanged(int cameraState) {
        super.onOrientationChanged(cameraState);
    }
}
