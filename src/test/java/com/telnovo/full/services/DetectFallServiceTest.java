/*
 * Feeds made-up accelerometer samples straight into the fall-detection service. It checks that
 * free fall ending in a hard enough impact posts the fall notification, while weaker impacts and
 * isolated dips do not. It also checks that destroying the service frees its wake lock, watchdog
 * timer, screen receiver and sensor listener, and that the break-the-ice alarm player is released
 * after it plays. setUp writes mode_0 and a calibration of 40 before the service starts. tearDown
 * destroys the service and resets the RxJava plugins, so later tests get real schedulers. Every
 * sample moves a simulated sensor clock on by 20 ms, so sample counts stand for durations.
 */
package com.telnovo.full.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;

import com.telnovo.full.App;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.sensor.AppMode;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetectFallServiceTest {

    private static final int FALL_NOTIFICATION_ID = 2;

    /**
     * This sensor object only labels the events; samples reach the service through direct
     * onSensorChanged calls, not through SensorManager.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ServiceController<DetectFallService> controller;
    private DetectFallService service;
    // Sensor time since boot; a device has been up for a while.
    private long timeMs = 100_000;

    @Before
    public void setUp() {
        // The server pings stay queued on a scheduler that never runs.
        TestScheduler never = new TestScheduler();
        // Every IO scheduler the service asks for is swapped for this one, so the work it submits
        // waits in a queue and never runs during the test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> never);
        // Both prefs are written before the service is built so that it reads them when it starts.
        Prefs.put("mode_0", true);
        Prefs.put("mCalibratedR", 40f);
        controller = Robolectric.buildService(DetectFallService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    @After
    public void tearDown() {
        // stoppingLeavesNothingRunning ends by building a new controller, so this destroy always
        // has a live service to tear down.
        controller.destroy();
        RxJavaPlugins.reset();
    }

    /**
     * SensorEvent timestamps are in nanoseconds. The 20 ms step per call gives a 50 Hz stream.
     */
    private void sample(float x, float y, float z) {
        service.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(new float[]{x, y, z})
                .setTimestamp(TimeUnit.MILLISECONDS.toNanos(timeMs))
                .build());
        timeMs += 20;
    }

    /** 13 samples at rest, then 420 ms of free fall, then one sample with the given jump on x. */
    private Notification dropWithImpact(float impactX) {
        // 13 samples at about 9.8, the pull of gravity, give 260 ms of rest before the drop.
        for (int i = 0; i < 13; i++) {
            sample(0f, 0f, 9.8f);
        }
        // 22 low samples, 20 ms apart, span 420 ms from the first to the last.
        for (int i = 0; i < 22; i++) {
            sample(0f, 0f, 1f);
        }
        // With a calibration of 40 the threshold is 28. An x of 35 clears it, and so does its
        // length together with z (about 36.3). An x of 20 does not, nor does its length (about
        // 22.3).
        sample(impactX, 0f, 9.8f);
        // Posting the notification may go through the main looper, so the looper is run before the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(FALL_NOTIFICATION_ID);
    }

    @Test
    public void aFreeFallEndingInAHardImpactRaisesTheFallNotification() {
        Notification notification = dropWithImpact(35f);

        assertNotNull(notification);
        assertEquals("A fall has been detected", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void stoppingLeavesNothingRunning() {
        // A screen-off just before the stop leaves a re-registration of the sensor pending
        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();

        assertFalse(((PowerManager.WakeLock) ReflectionHelpers.getField(service, "wakeLock")).isHeld());
        Timer watchdog = ReflectionHelpers.getField(service, "watchdogTimer");
        // Timer.schedule throws IllegalStateException once a timer has been cancelled, so this
        // shows the watchdog was cancelled.
        assertThrows(IllegalStateException.class, () -> watchdog.schedule(new TimerTask() {
            @Override public void run() {}
        }, 1));
        assertFalse(shadowOf(App.getInstance()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        // Advancing the main looper 61 s runs any delayed task the screen-off queued, so the
        // listener check below also covers a late re-registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SensorManager sensors = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(sensors).hasListener(service));
        // A fresh service is built so that tearDown destroys a live instance instead of destroying
        // this one a second time.
        controller = Robolectric.buildService(DetectFallService.class).create().startCommand(0, 1);
    }

    @Test
    public void anImpactBelowTheCalibratedThresholdIsNotAFall() {
        // 0.7 x 40 = 28 is the threshold for a calibration of 40.
        assertNull(dropWithImpact(20f));
    }

    @Test
    public void aBriefDipAndAKnockLongAfterAFallAreNotASecondFall() {
        assertNotNull(dropWithImpact(35f));
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first fall's notification is removed, so the check at the end sees only what the
        // later samples cause.
        manager.cancelAll();
        // Four seconds of main-looper time pass and the sensor clock jumps 10 s, so the later
        // samples come well after the first fall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        timeMs += 10_000;

        // the phone rests, dips below the free-fall level for one sample and is knocked
        for (int i = 0; i < 13; i++) {
            sample(0f, 0f, 9.8f);
        }
        // A single low sample is a 20 ms dip, far short of the 420 ms drop above. A null at the
        // end therefore means that neither the dip nor the late 35 knock counts as a fall.
        sample(0f, 0f, 1f);
        sample(35f, 0f, 9.8f);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(manager).getNotification(FALL_NOTIFICATION_ID));
    }

    @Test
    public void eachBreakTheIceAlarmFreesItsPlayerOnceItHasPlayed() {
        // Every media source reports 500 ms of length and no delay, so the alarm can finish within
        // the one second run below.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Prefs.put("mode_0", false);
        Prefs.put("mode_4", true);
        // A second start command, with start id 2, is delivered after the mode prefs change so the
        // running service picks them up.
        controller.startCommand(0, 2);
        try {
            // 440 ms of free fall sounds the alarm
            for (int i = 0; i < 23; i++) {
                // 23 samples span 440 ms, which is reached without any impact sample.
                sample(0f, 0f, 1f);
            }
            MediaPlayer alarm = service.alarmPlayer;
            assertNotNull(alarm);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // A player in the END state has had release() called on it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        } finally {
            // Runs even when an assertion fails, so the mode cannot carry into later tests.
            AppMode.BREAK_THE_ICE.setEnabled(false);
        }
    }
}
