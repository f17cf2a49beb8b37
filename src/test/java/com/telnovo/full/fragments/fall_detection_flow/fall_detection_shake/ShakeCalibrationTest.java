/*
 * Runs the shake presenter's calibration window with Robolectric's main looper as the clock.
 * startCalibration registers the listener with the sensor manager, and setCalibratedValue supplies
 * the peak reading. After five seconds of looper time the peak is written to Prefs under
 * "mCalibratedR", the listener is unregistered and the callback fires once. A cancel() before the
 * window ends must stop all three effects.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;

import com.telnovo.full.App;
import com.telnovo.full.utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The five-second shake window: the accelerometer's peak is saved where the result screen and the service read it. */
@RunWith(RobolectricTestRunner.class)
public class ShakeCalibrationTest {

    /**
     * The system sensor manager; setUp gives it an accelerometer so startCalibration has a sensor
     * to register on.
     */
    private SensorManager sensorManager;
    /**
     * Counts onCalibrationFinished calls, so a window that fired twice would show as 2, not just
     * as true.
     */
    private int finished;

    private final Screen screen = new Screen();

    /**
     * One object acts as both the calibration callback and the sensor listener, so
     * hasListener(screen) checks the exact listener the presenter registered.
     */
    private class Screen implements CalibrationCallback, SensorEventListener {
        @Override public void onCalibrationFinished() { finished++; }
        @Override public void onSensorChanged(SensorEvent event) {}
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    }

    @Before
    public void setUp() {
        sensorManager = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no sensors until one is added, so this is what lets an
        // accelerometer lookup succeed.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void afterFiveSecondsThePeakIsSavedTheSensorReleasedAndTheResultOpened() {
        FallDetectShakePresenter presenter = new FallDetectShakePresenter(screen);
        presenter.startCalibration(sensorManager, screen);
        assertTrue(shadowOf(sensorManager).hasListener(screen));
        presenter.setCalibratedValue(23.5);

        // 4,900 ms is just short of the five-second window, so nothing may be finished or saved
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900));
        assertEquals(0, finished);
        assertFalse(Prefs.contains("mCalibratedR"));

        // A further 100 ms brings the total to exactly 5,000 ms, the point at which the window
        // must close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, finished);
        // The double 23.5 comes back as a float; 23.5 is exact in binary, so a zero delta is safe.
        assertEquals(23.5f, Prefs.getFloat("mCalibratedR", -1f), 0f);
        assertFalse(shadowOf(sensorManager).hasListener(screen));
    }

    @Test
    public void leavingTheScreenCancelsTheWindow() {
        FallDetectShakePresenter presenter = new FallDetectShakePresenter(screen);
        presenter.startCalibration(sensorManager, screen);
        presenter.setCalibratedValue(40);

        presenter.cancel();
        // Ten seconds is well past the window, so any timer that cancel left behind would have
        // fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(0, finished);
        assertFalse(Prefs.contains("mCalibratedR"));
    }
}
