/*
 * Runs when the five-second calibration window ends. It stops sensor updates first so the peak no
 * longer changes, then persists the peak and tells the view to move on.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeCalibrationTask implements Runnable {

    final FallDetectShakePresenter presenter;
    final SensorManager sensorManager;
    final SensorEventListener listener;

    ShakeCalibrationTask(FallDetectShakePresenter presenter,
                                 SensorManager sensorManager,
                                 SensorEventListener listener) {
        this.presenter      = presenter;
        this.sensorManager  = sensorManager;
        this.listener       = listener;
    }

    @Override
    public void run() {
        presenter.unregisterSensor(sensorManager, listener);
        presenter.saveCalibration();
        // Navigation comes last, after the value has been saved.
        presenter.view.onCalibrationFinished();
    }
}
