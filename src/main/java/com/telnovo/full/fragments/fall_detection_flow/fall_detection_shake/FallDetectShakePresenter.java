/*
 * Holds the calibration state for the shake screen. startCalibration registers the given listener
 * on the default accelerometer and posts a ShakeCalibrationTask on the main looper five seconds
 * later, while setCalibratedValue records the latest peak. When the task runs it uses
 * unregisterSensor, saveCalibration and the view callback. cancel drops the pending task so none
 * of that happens.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.sensor.SensorListeners;

public class FallDetectShakePresenter extends BasePresenter {

    CalibrationCallback view;
    private Handler handler;
    private double calibratedValue;

    FallDetectShakePresenter(CalibrationCallback view) {
        this.view = view;
    }

    final void unregisterSensor(SensorManager sensorManager, SensorEventListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        SensorListeners.unregisterSensorListener(sensorManager, listener, sensor);
    }

    final void saveCalibration() {
        // The double peak is narrowed to float before it is stored under mCalibratedR.
        Prefs.put("mCalibratedR", (float) calibratedValue);
    }

    protected void cancel() {
        if (handler != null) {
            // Passing null removes every callback and message queued on this handler, including
            // the pending calibration task.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    void startCalibration(SensorManager sensorManager, SensorEventListener listener) {

        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorListeners.registerSensorListener(sensorManager, listener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // Finish the calibration after five seconds
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ShakeCalibrationTask(this, sensorManager, listener), 5000);
    }

    void setCalibratedValue(double calibratedValue) {
        this.calibratedValue = calibratedValue;
    }
}
