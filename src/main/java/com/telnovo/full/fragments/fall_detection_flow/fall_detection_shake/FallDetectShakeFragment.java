/*
 * Shake-calibration screen that shows a shake animation and a progress bar filling over about five
 * seconds while it reads the accelerometer and keeps the largest single-axis reading seen. On each
 * resume it asks the presenter to register this fragment as the sensor listener and to start a
 * five-second window. Every new peak is pushed to the presenter. When the window closes, the
 * presenter saves the peak and then calls onCalibrationFinished, which moves on to the result
 * screen. Releasing the views cancels any pending end-of-window task.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key.FallDetectResultKey;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.LottieUtils;

public class FallDetectShakeFragment extends BaseFragment implements CalibrationCallback, SensorEventListener {

    private FallDetectShakePresenter presenter;

    LottieAnimationView animShake;

    ProgressBar pbShakeTimer;
    /**
     * Highest reading so far. It starts at 0 and only grows, so the presenter always holds the
     * running maximum.
     */
    private double peakMagnitude;

    @Override
    protected String getScreenName() {
        Resources res = context.getResources();
        return res.getString(R.string.ga_sc_fall_detect_shake);
    }

    @Override
    protected void unregisterListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fall_detect_shake;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
        // Started after binding because the timer thread writes to pbShakeTimer, which
        // ButterKnife.bind has just filled in.
        startTimer();
        LottieUtils.setupAnimation(animShake, "shakeAnim", true);
    }

    @Override
    public void createPresenter() {
        if (presenter == null) presenter = new FallDetectShakePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            presenter.startCalibration(sensorManager, this);
        }
        if (animShake != null) {
            animShake.playAnimation();
        }
    }

    private void startTimer() {

        // Steps the progress by 100 every 100 ms until the counter passes 5000, so the bar tracks
        // the five-second calibration window.
        new Thread(() -> {
            int i = 0;
            while (i <= 5000) {
                i += 100;
                pbShakeTimer.setProgress(i);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];

        // Largest single-axis magnitude of this reading
        double rad = Math.sqrt(Math.max(Math.pow(ax, 2), Math.max(Math.pow(ay, 2), Math.pow(az, 2))));

        // For example, values (3, -9.8, 1) give squares 9, 96.04 and 1, so rad is 9.8. It replaces
        // the peak only if it is above it.
        if (rad > peakMagnitude) {
            peakMagnitude = rad;
            presenter.setCalibratedValue(peakMagnitude);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}


    @Override
    public void onStop() {
        super.onStop();
        if (animShake != null) {
            animShake.pauseAnimation();
        }
    }

    @Override
    public void onCalibrationFinished() {
        ((MainActivity) rootView.getContext()).goToKey(FallDetectResultKey.create());
    }

    @Override
    protected void releaseViews() {
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
