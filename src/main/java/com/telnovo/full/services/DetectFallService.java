/*
 * Detects falls from the accelerometer in a sticky foreground service and reports them. Detection
 * starts in onStartCommand, which loads the app modes, alarm sounds and calibration, shows the
 * foreground notice and registers the listener. onSensorChanged then routes each sample by enabled
 * mode: processSample handles fall detection, handleAlarmSample plays the alarm sound, and some
 * samples go to both. The two paths share the free-fall start, duration and lastAlertTime. A fall
 * is a magnitude under 4 lasting over 300 ms, followed by a sharp rise within 300 ms after it
 * ends, and it raises a notification and a device-info ping.
 */
package com.telnovo.full.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.RawResources;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationPrefs;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationType;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.sensor.AppMode;
import com.telnovo.full.utils.sensor.PartyEffects;
import com.telnovo.full.utils.sensor.SensorListeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class DetectFallService extends Service implements SensorEventListener {
    /**
     * Sensor time in ms of the last alert. updateFreeFall sets it once a free fall passes 300 ms,
     * and handleAlarmSample sets it after playing a sound. handleAlarmSample ignores samples until
     * 1000 ms past it.
     */
    private long lastAlertTime = 0L;


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so any bind request is refused.
        return null;
    }

    SensorManager sensorManager;
    /**
     * Both windows are in ms of sensor time. impactWindowMs is how long after an impact samples
     * are still tested, and also the free fall needed before waiting for an impact. alertWindowMs
     * is the free fall that sounds the alarm.
     */
    private final int impactWindowMs = 300;
    private final int alertWindowMs = 400;
    private final long freeFallMinMs = 100; // minimum free-fall duration before an impact check starts
    /**
     * Wall-clock ms of the last alarm sound, used only by playAlarm's one-per-second limit.
     */
    private long lastBeepTime;
    /**
     * Wall-clock ms of the latest sensor event, read by SensorWatchdogTask on its timer thread. It
     * is 0 until the first event.
     */
    long lastSensorTime;
    private Field[] alarmSoundFields;
    /**
     * Raw resource ids read from RawResources' public static int fields in onStartCommand;
     * playAlarm picks one at random.
     */
    private int[] alarmSoundIds;
    /**
     * Sensor ms when the current free fall began, or 0 when none. ImpactReleaseTask also clears
     * it.
     */
    long freeFallStartTime = 0L;
    /**
     * All AppMode constants, indexed by each mode's code in onSensorChanged and notifyFall. It
     * stays null until onStartCommand or the first sample loads it.
     */
    private AppMode[] modes;
    private long freeFallDuration;
    /**
     * Read from the "mCalibratedR" preference with -1 when unset. The impact threshold is a
     * fraction of it.
     */
    private float calibratedR;
    /**
     * Subscription of the latest sendSensorData upload, disposed in onDestroy.
     */
    private Disposable fallPingDisposable;

    /**
     * lastPingMillis is wall-clock time. lastPingTime is sensor time
     * since boot, so never compare one with the other.
     */
    long lastPingMillis;
    private long lastPingTime;
    private PowerManager.WakeLock wakeLock;
    private boolean sensorRegistered;
    private long lastRealImpactTime;
    /**
     * Sensor ms from which processSample counts 3000 ms before uploading the buffers; 0 means no
     * upload is pending.
     */
    private long pendingPingTime;
    private boolean inFreeFall;
    private Disposable devicePingDisposable;

    /**
     * Sensor ms when the last free fall over 300 ms ended, or 0. processSample tests for a real
     * impact while within 300 ms of it, and ImpactReleaseTask resets it 1 s later.
     */
    long lastImpactTime;
    /**
     * Set from 100 ms into a free fall until something clears it, either ImpactCheckEndTask or a
     * finished upload. Only one 3 s check runs at a time.
     */
    boolean impactCheckActive = false;

    /**
     * Parallel rolling buffers: entry i of each list comes from the same sample. Each is capped at
     * the latest 1200, and sendSensorData uploads them together.
     */
    private ArrayList<Float> xValues = new ArrayList<>();
    private ArrayList<Float> yValues = new ArrayList<>();
    private ArrayList<Float> zValues = new ArrayList<>();
    private ArrayList<Float> magnitudes = new ArrayList<>();
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Each entry holds the debugLog notes from the previous sample, since processSample stores
     * debugLog before the new sample appends to it.
     */
    private ArrayList<String> eventLog = new ArrayList<>();
    MediaPlayer alarmPlayer;

    /**
     * Notes for the sample being handled. processSample moves them into eventLog and empties the
     * field, and the posted tasks may append between samples.
     */
    String debugLog = "";
    /**
     * Set once a free fall passes 300 ms, so the next sample above the free-fall threshold counts
     * as the impact.
     */
    private boolean waitingForImpact = false;
    /**
     * Sensor ms of the last fall notification, for notifyFall's 5 s limit.
     */
    private long lastNotifyTime = 0L;


    public DetectFallService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);


        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so samples keep arriving.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DetectFallService.class.getName());
        // One hold however many start commands acquire it, so onDestroy's release frees it.
        wakeLock.setReferenceCounted(false);

        // Each screen-off broadcast schedules a sensor re-registration 60 s later.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        startWatchdog();
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onCreate and onStartCommand in turn: the listener, the watchdog timer,
        // the receiver and its queued runnables, the wake lock, then pending network calls.
        stopDetection();
        watchdogTimer.cancel();
        unregisterReceiver(screenOffReceiver);
        ((ScreenOffReceiver) screenOffReceiver).handler.removeCallbacksAndMessages(null);
        wakeLock.release();
        if (devicePingDisposable != null) {
            devicePingDisposable.dispose();
        }

        if (fallPingDisposable != null) {
            fallPingDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Only the listener is dropped and the service stays up. Because sensorRegistered is now
        // false, the next onStartCommand registers it again.
        stopDetection();
        super.onLowMemory();
    }

    private String joinLogEntries(ArrayList<String> list) {
        return TextUtils.join(", ", list);
    }

    /**
     * Unregisters the accelerometer listener only when sensorRegistered says it is on. It posts
     * the Pushwoosh in-app event named by pw_send_silent_push on every call.
     */
    private void stopDetection() {
        if (sensorRegistered) {
            SensorListeners.unregisterSensorListener(sensorManager, this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            sensorRegistered = false;
        }

        PushwooshInApp.getInstance().postEvent(getString(R.string.pw_send_silent_push));
    }

    /**
     * Runs the fall path for one sample: a ping every 2 hours of sensor time, buffering, free-fall
     * tracking, impact testing near an impact, and the pending upload.
     */
    private void processSample(SensorEvent event) {
        float x = event.values[0]; // left-right
        float y = event.values[1]; // head-leg
        float z = event.values[2]; // front-back


        // event.timestamp is nanoseconds of sensor time, and every window below compares in ms of
        // it.
        long eventTimeMillis = toMillis(event.timestamp);

        // The first sample only starts the ping clock, so the first ping comes 2 hours of sensor
        // time later.
        if (lastPingTime == 0) {
            lastPingTime = eventTimeMillis;
            lastPingMillis = System.currentTimeMillis();

        }

        // Every 2 hours will send another ping
        if (eventTimeMillis - lastPingTime > 1000 * 60 * 60 * 2) {
            lastPingTime = toMillis(event.timestamp);
            String url = App.isDebugBuild ? "Https://dev.fallservice.example/fall-down/ping" : "Https://fallservice.example/fall-down/ping";
            lastPingMillis = System.currentTimeMillis();
            sendFallPing(url);
        }

        // The axes, time and magnitude are added together so their indexes stay aligned.
        addSample(xValues, x);
        addSample(yValues, y);
        addSample(zValues, z);
        addTimestamp(timestamps, eventTimeMillis);
        addSample(magnitudes, magnitude(x, y, z));
        addLogEntry(eventLog, debugLog);
        debugLog = "";

        // updateFreeFall returns lastImpactTime. With an impact at 5000 ms, samples from 5000 to
        // 5299 ms pass the test below and are checked for a real impact.
        long impactTime = updateFreeFall(eventTimeMillis, x, y, z);

        if (eventTimeMillis - impactWindowMs < impactTime) {
            debugLog += "|impactLogic";
            updateImpactTime(eventTimeMillis, x, y, z);
        }

        if (impactCheckActive) {
            // Once pendingPingTime is set, the buffers are uploaded on the first sample more than
            // 3000 ms after it. Both fields are then cleared so a new check can start.
            if (pendingPingTime > 0 && eventTimeMillis > pendingPingTime + 3000) {
                impactCheckActive = false;
                pendingPingTime = 0;
                sendSensorData();

            }
        }
    }

    private void playAlarm() {
        // At most one sound per second
        if (System.currentTimeMillis() - lastBeepTime > 1000) {
            lastBeepTime = System.currentTimeMillis();
            // alarmSoundIds must be non-empty, because nextInt throws for a zero bound. It is
            // filled in onStartCommand.
            int index = new Random().nextInt(alarmSoundIds.length);
            // MediaPlayer.create returns a prepared player, so start can follow at once.
            alarmPlayer = MediaPlayer.create(this, alarmSoundIds[index]);
            // Each alarm gets its own player, freed once its sound has played.
            alarmPlayer.setOnCompletionListener(MediaPlayer::release);
            alarmPlayer.start();
        }
    }

    /**
     * Tests the last two buffered samples for a sharp rise. The threshold is 70% of calibratedR,
     * or 80% when calibratedR is below 30. A real impact records its time and calls notifyFall,
     * which applies its own 5 s limit.
     */
    private long updateImpactTime(long eventTimeMillis, float x, float y, float z) {

        double impactFactor = 0.7f;
        if (calibratedR < 30f) {
            impactFactor = 0.8f;
        }

        boolean isRealImpact = isRealImpact(xValues, yValues, zValues, impactFactor);
        if (isRealImpact) {
            lastRealImpactTime = eventTimeMillis;
            debugLog += "|real impact";
            notifyFall(eventTimeMillis);
        } else {
            debugLog += "|not real impact";
        }

        return lastRealImpactTime;
    }

    /**
     * Same 1200-entry rolling window as addSample, for timestamps.
     */
    private void addTimestamp(ArrayList<Long> timestamps, long time) {
        if (timestamps.size() >= 1200) {
            timestamps.remove(0);
            timestamps.add(time);
        }
        else {
            timestamps.add(time);
        }
    }

    /**
     * Same 1200-entry rolling window as addSample, for log entries.
     */
    private void addLogEntry(ArrayList<String> eventLog, String message) {
        if (eventLog.size() >= 1200) {
            eventLog.remove(0);
            eventLog.add(message);
        }
        else {
            eventLog.add(message);
        }
    }

    /**
     * The first free-fall sample only sets the start, and later ones grow the duration. Example: a
     * free fall from 1000 ms reaches 350 at a sample at 1350 ms. That armed the impact check past
     * 100 and sets waitingForImpact past 300. A gravity sample at 1360 then sets lastImpactTime to
     * 1360 and posts the 1 s release.
     */
    private long updateFreeFall(long eventTimeMillis, float x, float y, float z) {
        if (freeFallState(x, y, z) == 1) {
            if (freeFallStartTime > 0) {
                freeFallDuration = eventTimeMillis - freeFallStartTime;
            } else {
                freeFallStartTime = eventTimeMillis;
            }

            debugLog += "|free fall: " + freeFallDuration;

            // After 100 ms of free fall, one impact check starts. The flag keeps a second 3 s
            // timer from being posted until ImpactCheckEndTask clears it.
            if (freeFallDuration > freeFallMinMs && !impactCheckActive) {
                impactCheckActive = true;
                new Handler().postDelayed(new ImpactCheckEndTask(this), 3000);
            }

            if (freeFallDuration > impactWindowMs) {
                // Sharing lastAlertTime keeps handleAlarmSample from acting for 1000 ms after
                // this.
                lastAlertTime = eventTimeMillis;
                debugLog += "|waiting for impact";
                waitingForImpact = true;

            }
        } else {
            debugLog += "|no free fall";
            // A single sample above the threshold ends the free fall, so the duration restarts
            // from zero.
            freeFallStartTime = 0;
            freeFallDuration = 0;

            if (waitingForImpact) {
                waitingForImpact = false;
                lastImpactTime = eventTimeMillis;
                debugLog += "|Impact!!";
                // Impact released we will set timer to reset values
                new Handler().postDelayed(new ImpactReleaseTask(this), 1000);
            }

        }

        return lastImpactTime;
    }

    /**
     * Returns 1 when the magnitude is below 4 m/s², well under gravity's 9.81 at rest. For
     * example, (1, 2, 2) has magnitude 3 and counts, while a device lying still does not.
     */
    private int freeFallState(float x, float y, float z) {
        float r = magnitude(x, y, z);

        return Math.abs(r) < 4 ? 1 : 0;
    }

    private float magnitude (float x, float y, float z) {
        return (float) Math.sqrt(Math.pow(x, 2.0f) + Math.pow(y, 2.0f) + Math.pow(z, 2.0f));
    }

    /**
     * Uploads the "imei_key" preference, calibratedR and every buffer as ", "-joined text off the
     * main thread. The outcome is only logged and nothing is retried.
     */
    final void sendSensorData() {
        fallPingDisposable = App.getInstance().getDataManager().
                sendSensorData(Prefs.getString("imei_key"), calibratedR, joinSamples(magnitudes),
                        joinSamples(xValues), joinSamples(yValues), joinSamples(zValues),
                        joinTimestamps(timestamps), joinLogEntries(eventLog))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            DebugLog.debug("DetectFallService", "ping success");
        }, error -> {
            DebugLog.debug("DetectFallService", "ping failed");
        });
    }

    public BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    private Timer watchdogTimer;

    /**
     * The first check runs after 100 ms, then every 2 minutes on the Timer's own thread.
     */
    private void startWatchdog() {
        watchdogTimer = new Timer();
        watchdogTimer.scheduleAtFixedRate(new SensorWatchdogTask(this), 100, 1000 * 60 * 2);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Stamped before the type check, so the watchdog counts any delivered event.
        lastSensorTime = System.currentTimeMillis();

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Before modes is loaded, the sample takes the fall path regardless of mode. Loading
            // here does not read the mode preferences.
            if (modes == null) {
                processSample(event);
                modes = AppMode.class.getEnumConstants();
                return;
            }

            // PARTY and NORMAL both use fall detection and BREAK_THE_ICE uses the alarm path; with
            // both kinds enabled, one event feeds both paths.
            if (modes[AppMode.PARTY.getCode()].isEnabled() || modes[AppMode.NORMAL.getCode()].isEnabled()) {
                processSample(event);
            }
            if (modes[AppMode.BREAK_THE_ICE.getCode()].isEnabled()) {
                handleAlarmSample(event);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        // Held with no timeout until onDestroy.
        wakeLock.acquire();

        modes = AppMode.class.getEnumConstants();


        // Each mode's flag comes from the "mode_<code>" preference and defaults to off.
        for (AppMode mode : modes) {
            mode.setEnabled(Prefs.getBoolean("mode_" + mode.getCode(), false));
        }

        // getInt(null) reads static fields; a field that fails to read leaves its id 0.
        alarmSoundFields = RawResources.class.getFields();
        alarmSoundIds = new int[alarmSoundFields.length];
        for (int j = 0; j < alarmSoundFields.length; j++) {
            try {
                alarmSoundIds[j] = alarmSoundFields[j].getInt(null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Enters the foreground before the sensor is registered.
        showForegroundNotice();

        calibratedR = Prefs.getFloat("mCalibratedR", -1);
        // The flag keeps repeated start commands from registering the listener twice.
        if (!sensorRegistered) {
            SensorListeners.registerSensorListener(sensorManager, this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
            sensorRegistered = true;
        }
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }


    private long toMillis(long time) {
        // Converts by truncating: 1,999,999 ns becomes 1 ms.
        return TimeUnit.MILLISECONDS.convert(time, TimeUnit.NANOSECONDS);
    }

    private String joinSamples(ArrayList<Float> samples) {
        return TextUtils.join(", ", samples);
    }

    private String joinTimestamps(ArrayList<Long> samples) {
        return TextUtils.join(", ", samples);
    }

    private void addSample(ArrayList<Float> dest, float data) {
        // Keep only the latest 1200 samples
        if (dest.size() >= 1200) {
            dest.remove(0);
            dest.add(data);
        }
        else {
            dest.add(data);
        }
    }

    /**
     * Returns 1 when value is above base times percent. With base 40 and percent 0.7, a rise of 29
     * gives 1 and 28 gives 0.
     */
    private int exceedsThreshold(double value, double base, double percent) {
        return value > base * percent ? 1 : 0;
    }

    /**
     * Needs at least 13 buffered samples. Compares the rise from the second-to-last to the last
     * sample on x, then y, then z, and stops at the first axis over the threshold. Only rises
     * count, since a drop gives a negative difference. The lists share indexes, so x's size serves
     * all three.
     */
    private boolean isRealImpact(ArrayList<Float> xList, ArrayList<Float> yList,
                                 ArrayList<Float> zList, double percent) {
        ArrayList<Float> tempData = new ArrayList<>();
        if (xList == null || xList.size() == 0) {
            return false;
        }
        if (xList.size() - 12 >= 1) {
            if (exceedsThreshold(xList.get(xList.size() - 1) - xList.get(xList.size() - 2), calibratedR, percent) == 1) {
                debugLog += "|REAL IMPACT!!!!|" + xList.get(xList.size() - 1) + ">>" + xList.get(xList.size() - 2) + "|logX";
                return true;
            } else if (exceedsThreshold(yList.get(xList.size() - 1) - yList.get(xList.size() - 2), calibratedR, percent) == 1) {
                debugLog += "|REAL IMPACT!!!!|" + yList.get(xList.size() - 1) + ">>" + yList.get(xList.size() - 2) + "|logY";
                return true;
            } else if (exceedsThreshold(zList.get(xList.size() - 1) - zList.get(xList.size() - 2), calibratedR, percent) == 1) {
                debugLog += "|REAL IMPACT!!!!|" + zList.get(xList.size() - 1) + ">>" + zList.get(xList.size() - 2) + "|logZ";
                return true;
            } else {
                debugLog += "|NOT IMPACT!!!";
                return false;
            }
        }
        return false;
    }

    /**
     * Ignores samples until 1000 ms past lastAlertTime and plays a sound once a free fall passes
     * 400 ms. Example: a free fall from 2000 ms plays at a sample at 2410 ms and sets
     * lastAlertTime to 2410. Samples up to 3410 are skipped without resetting the start, so a fall
     * still going after 3410 measures from 2000 and plays again.
     */
    private void handleAlarmSample(SensorEvent event) {
        float xAxis = event.values[0]; // left-right
        float yAxis = event.values[1]; // head-leg
        float zAxis = event.values[2]; // front-back

        if (lastAlertTime + 1000 < toMillis(event.timestamp)) {
            // free fall state
            if (freeFallState(xAxis, yAxis, zAxis) == 1) {
                if (freeFallStartTime > 0) {
                    freeFallDuration = toMillis(event.timestamp) - freeFallStartTime;
                } else {
                    freeFallStartTime = toMillis(event.timestamp);
                }
                inFreeFall = true;
                if (freeFallDuration > alertWindowMs) {
                    playAlarm();
                    lastAlertTime = toMillis(event.timestamp);
                }
            } else { // gravity state
                // As in updateFreeFall, leaving free fall also resets the duration.
                inFreeFall = false;
                freeFallStartTime = 0;
                freeFallDuration = 0;

            }
        }
    }

    /**
     * eventTimeMillis is sensor time in ms.
     */
    public void notifyFall(long eventTimeMillis) {

        // A disabled fall type returns before the rate limit, so it also skips the ping and party
        // effects.
        if (!NotificationPrefs.isActive(NotificationType.FALL)) {
            return;
        }

        // At most one notification per 5 s of sensor time. For example, after one at 10000 the
        // next needs eventTimeMillis of at least 15000.
        if (lastNotifyTime + 5000 > eventTimeMillis) {
            return;
        }
        lastNotifyTime = eventTimeMillis;


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        boolean isChannelSoundActive = NotificationPrefs.isSoundActive(NotificationType.FALL);

        // Sound and mute notifications use separate ids and channels, so a new one replaces only
        // an earlier one of the same kind. A channel's importance is fixed when it is first
        // created, and creating it again only updates its name.
        int notificationId = isChannelSoundActive ? 2 : 3;
        String channelId = isChannelSoundActive ? "channel-0222" : "channel-0333";
        String channelName = isChannelSoundActive ? "Channel Sound" : "Channel Mute";
        int importance = isChannelSoundActive ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Initializing Notification Channel
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // From Android O the channel decides the sound, so setSound below matters on older
        // versions.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.putExtra("is_fall_local_push", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("A fall has been detected")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentText("click here to run a test");

        if (isChannelSoundActive) {
            builder.setSound(soundUri);
        }

        Notification notification = builder.build();

        mNotificationManager.notify(notificationId, notification);
        // The fall is reported only after the notification is shown.
        sendFallPing(App.isDebugBuild ? "Https://dev.fallservice.example/fall-down/falldown" : "Https://fallservice.example/fall-down/ping");

        if (modes[AppMode.PARTY.getCode()].isEnabled()) {
            PartyEffects.getInstance().start();
            PartyEffects.getInstance().stop();
        }
    }

    /**
     * Posts the "imei_key" preference, model, manufacturer and SDK level off the main thread and
     * logs only the outcome. Each call replaces devicePingDisposable, so onDestroy disposes only
     * the latest.
     */
    private void sendFallPing(String url) {
        devicePingDisposable = App.getInstance().getDataManager().sendDeviceInfo(Prefs.getString("imei_key"), Build.MODEL, Build.MANUFACTURER, android.os.Build.VERSION.SDK_INT, "Android").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            DebugLog.debug("DetectFallService", "ping success");
        }, error -> {
            DebugLog.debug("DetectFallService", "ping failed");
        });
    }

    /**
     * Channels exist only from Android O, so older versions skip creating one.
     */
    public void showForegroundNotice() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("my_channel_01", "test", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("is_fall_local_push", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String contentText = "Click here to open app";
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            contentText = "Click here to fix issues";
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01");
        notificationBuilder.setContentTitle("Fall detection service is running");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentText(contentText);
        Notification notification = notificationBuilder.build();

        // FLAG_NO_CLEAR keeps the notice from being removed when the user clears notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // Id 1 is the foreground notice and fall notifications use 2 and 3, so they never replace
        // it.
        super.startForeground(1, notification);
    }

}
