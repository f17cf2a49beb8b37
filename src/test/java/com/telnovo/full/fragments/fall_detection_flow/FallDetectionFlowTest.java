/*
 * Drives the fall-detection path end to end with a fake accelerometer, a local BackendServer and a
 * paused Choreographer. The shake screen records a peak, and the result screen starts
 * DetectFallService, which the test creates itself. The test then feeds the service a rest,
 * free-fall and impact sequence, and checks the notification, the two backend calls and the
 * calibration sent. accelerate() stamps each event 20 ms after the last, so sensor timestamps, not
 * the looper clock, set the durations the detector sees. running() sets the ActivityManager's list
 * of running services, so code that lists them sees the service as up or down.
 */
package com.telnovo.full.fragments.fall_detection_flow;

import static com.telnovo.full.fragments.Screens.shown;
import static com.telnovo.full.fragments.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.widget.TextView;

import backend.BackendServer;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.FallDetectResultFragment;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.FallDetectShakeFragment;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.services.DetectFallService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Home's shield: shake calibration, the detector started with that calibration, a fall, and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FallDetectionFlowTest {

    private final App app = App.getInstance();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * A bare shadow sensor; setUp adds it to the SensorManager so the app's accelerometer lookup
     * finds it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private BackendServer backend;
    /**
     * Sensor time in ms for the next event. Each accelerate() call advances it by 20, so N events
     * span 20·N ms.
     */
    private long timeMs = 100_000;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        shadowOf(sensors).addSensor(accelerometer);
    }

    @After
    public void tearDown() throws InterruptedException {
        backend.stop();
        // The shake screen's progress thread runs on for 5.1 s; waited for here, its late posts
        // can't move the clock of the tests that follow.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Joins any thread whose current stack mentions the shake fragment's class, with no
            // timeout.
            if (Arrays.toString(thread.getStackTrace()).contains(FallDetectShakeFragment.class.getName())) thread.join();
        }
    }

    private void accelerate(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, y, z}).setTimestamp(TimeUnit.MILLISECONDS.toNanos(timeMs)).build());
        timeMs += 20;
    }

    private static void running(boolean detecting) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(App.getInstance(), DetectFallService.class);
        shadowOf((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(detecting ? Collections.singletonList(info) : Collections.emptyList());
    }

    private void waitFor(String path) throws InterruptedException {
        // Polls for up to 20 s of wall time. It returns quietly on timeout, leaving the assertions
        // after it to fail.
        for (long end = System.currentTimeMillis() + 20_000; backend.received(path).isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            AppStarter.idle();
        }
    }

    @Test
    public void aShakeCalibratesTheDetectorWhichReportsAFallUntilTheUserStopsIt() throws Exception {
        MainActivity main = AppStarter.start().get();
        // Paused, the looping animations get frames only as the clock is idled on, so an idle
        // doesn't run the clock past the five-second shake.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);

        // The shield opens the start screen; start opens the five-second shake
        tap(main, R.id.lottieImage);
        // Records the fragment shown and the uptime every 100 ms for one second, and serves as the
        // failure message if the shake screen never appears.
        String trail = String.valueOf(shown(main));
        shown(main).getView().findViewById(R.id.btnStartCalibration).performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            trail += " | " + shown(main).getClass().getSimpleName() + "@" + android.os.SystemClock.uptimeMillis();
        }
        assertTrue(trail, shown(main) instanceof FallDetectShakeFragment);
        // A single reading whose y value of 24 is the calibration the fall log is expected to
        // report later ("24.0").
        accelerate(3f, 24f, -5f);
        // Five seconds end the shake. With the Choreographer paused, animations advance only by
        // this idling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Passed: the result screen starts the detector
        FallDetectResultFragment result = (FallDetectResultFragment) shown(main);
        assertEquals(app.getString(R.string.fall_detector_is_active),
                ((TextView) result.getView().findViewById(R.id.tvCalibrationResultTitle)).getText().toString());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DetectFallService.class.getName(), start.getComponent().getClassName());

        // The system runs it in the foreground
        ServiceController<DetectFallService> service = Robolectric.buildService(DetectFallService.class, start).create().startCommand(0, 1);
        running(true);
        assertEquals("Fall detection service is running",
                shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle().toString());

        // A drop: rest, 420 ms of free fall, then a jump of 20 on y, over 0.8 x the calibrated 24
        for (int i = 0; i < 13; i++) accelerate(0f, 9.8f, 0f);
        for (int i = 0; i < 22; i++) accelerate(0f, 1f, 0f);
        // The 22 free-fall readings, 20 ms apart, span 420 ms from first to last. The impact value
        // of 21 exceeds 0.8 × 24 = 19.2.
        accelerate(0f, 21f, 0f);
        AppStarter.idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fall alert is looked up by notification id 2.
        Notification fall = shadowOf(notifications).getNotification(2);
        assertNotNull(fall);
        assertEquals("A fall has been detected", shadowOf(fall).getContentTitle().toString());
        // The ping is sent off the main thread, so it is polled for before it is counted.
        waitFor("/fall-down/ping");
        assertEquals(1, backend.received("/fall-down/ping").size());
        // 3 s after the free fall began the sensor window goes up with the calibration
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("/falldown-log");
        // The log's calibration query carries the shake's peak as text.
        assertEquals("24.0", backend.received("/falldown-log").get(0).query.get("calibration"));

        // Home's shield now shows it active; stop ends the service and gives Home back (a screen-off
        // just before leaves a re-registration of the sensor pending)
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        tap(main, R.id.btnStartCalibration);
        assertTrue(shown(main) instanceof HomeFragment);
        tap(main, R.id.lottieImage);
        tap(main, R.id.btnStopCalibration);
        assertTrue(shown(main) instanceof HomeFragment);
        // Robolectric only records the stop request, so the test destroys the service itself on
        // the next line.
        assertEquals(DetectFallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        running(false);

        // Nothing is left running: sensor, wake lock, watchdog, screen-off receiver and its task
        assertFalse(((PowerManager.WakeLock) ReflectionHelpers.getField(service.get(), "wakeLock")).isHeld());
        // A cancelled java.util.Timer throws IllegalStateException from schedule, so this check
        // proves the watchdog was cancelled.
        Timer watchdog = ReflectionHelpers.getField(service.get(), "watchdogTimer");
        assertThrows(IllegalStateException.class, () -> watchdog.schedule(new TimerTask() {
            @Override public void run() {}
        }, 1));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // 61 s of looper time lets any delayed sensor re-registration run, so the listener check
        // below shows that none took place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(shadowOf(sensors).hasListener(service.get()));
    }
}
