/*
 * Stand-in for the CameraView fork (com.otaliastudios.cameraview 1.x with face detection): this
 * machine has no camera. See CameraView for what it yields.
 */
package com.otaliastudios.cameraview;

import android.graphics.PointF;
import android.hardware.Camera;

import java.io.File;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }

    public void onOrientationChanged(int orientation) {
    }

    public void onFocusStart(PointF point) {
    }

    public void onFocusEnd(boolean successful, PointF point) {
    }

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    public void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    public void onFaceDetection(Camera.Face[] faces) {
    }
}
