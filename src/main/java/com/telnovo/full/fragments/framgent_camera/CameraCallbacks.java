/*
 * Camera event listener that passes three events on to CamPresenter and ignores the rest. A
 * captured JPEG goes to processPhoto. Opening the camera refreshes the facing controls and then
 * starts face detection. Any face report marks the presenter as having seen a face and stops
 * detection. It reads and writes the presenter's package-visible view and faceDetected fields
 * directly.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.graphics.PointF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import java.io.File;

class CameraCallbacks extends CameraListener {


    final CamPresenter presenter;

    CameraCallbacks(CamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCameraError(CameraException exception) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onPictureTaken(byte[] jpeg) {
        this.presenter.processPhoto(jpeg);
    }

    @Override
    public void onZoomChanged(float value, float[] bounds, PointF[] points) {
    }

    @Override
    public void onExposureCorrectionChanged(float value, float[] bounds, PointF[] points) {
    }

    @Override
    public void onFocusStart(PointF point) {
    }

    @Override
    public void onFocusEnd(boolean success, PointF point) {
    }

    @Override
    public void onCameraOpened(CameraOptions options) {
        // The controls are updated before detection starts, so the flash button state matches the
        // opened camera.
        this.presenter.view.updateFacingControls();



        this.presenter.view.startFaceDetection();
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces) {
        // Only the fact that a callback arrived counts; the faces array is not inspected, so even
        // an empty array sets the flag to true.
        this.presenter.faceDetected = true;
        this.presenter.view.stopFaceDetection();
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public void onVideoTaken(File file) {
    }
}
