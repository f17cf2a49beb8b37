package com.telnovo.full.fragments.framgent_camera;

import android.graphics.PointF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import java.io.File;

class CameraCallbacks extends CameraListener {


    final CamFragment2 presenter;

    CameraCallbacks(CamFragment2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(CameraException exception) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(byte[] jpeg) {
        this.presenter.decodeAndSave(jpeg);
    }

    @Override
    public void a(float value, float[] bounds, PointF[] points) {
    }

    @Override
    public void b(float value, float[] bounds, PointF[] points) {
    }

    @Override
    public void a(PointF point) {
    }

    @Override
    public void a(boolean success, PointF point) {
    }

    @Override
    public void a(CameraOptions options) {
        this.presenter.view.enableShutter();



        this.presenter.view.disableShutter();
    }

    @Override
    public void a(Camera.Face[] faces) {
        this.presenter.saving = true;
        this.presenter.view.resetCamera();
    }

    @Override
    public void a(int orientation) {
    }

    @Override
    public void a(File file) {
    }
}
