package com.telnovo.full.fragments.fragment_video_recorder;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.G;
import com.otaliastudios.cameraview.J;

import java.io.File;

/**
 * Forwards camera callbacks to the fragment. A saved video file opens the video screen after the
 * base handling runs.
 */
class RecordCameraListener extends G {

    final VideoRecFragment fragment;

    RecordCameraListener(VideoRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(J options) {
        fragment.updateCameraControls();
    }

    @Override
    public void a(File videoFile) {
        super.a(videoFile);
        fragment.openVideoPage(videoFile);
    }

    @Override
    public void a(CameraException exception) {
        super.a(exception);
    }

    @Override
    public void a(int cameraState) {
        super.a(cameraState);
    }
}
