/*
 * Drives the app headlessly under Robolectric with native graphics: it fakes a phone's hardware
 * and system state, launches the app through AppStarter, then plays the steps named in a system
 * property and writes a picture and a text record after each one. The task list is the activity
 * stack every helper shares, its last entry being the screen the steps act on; settle turns the
 * activity and service starts a step caused into new entries and pops the activities that
 * finished. Notes gathered between shots are flushed into the next text file. A failed step still
 * gets its shot, then ends the run with an AssertionError.
 */
package com.telnovo.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.fragments.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Starts the app under Robolectric as the launcher starts it and records what the screen shows:
 * not a test (surefire's patterns don't take it), run on its own:
 * <pre>
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="drawer,menu:History,back" -Dout=target/start
 * </pre>
 * After the splash hands over, and after each step, it writes NN-step.png (the window drawn, with
 * the dialogs showing over it) and NN-step.txt (the texts shown, the notifications posted) into the
 * output folder. Steps, comma-separated: drawer (the hamburger), menu:TITLE (a drawer menu item),
 * tap:ID_NAME (the view with this id, in the dialog on top or the screen), press:TEXT (the shown
 * view with this text), type:ID_NAME=TEXT, scratch:ID_NAME (a finger sweeps the view), back, wait
 * (3 s), allow / deny (a permission request), shake (5 s of hard shaking), drop (the phone falls).
 * The phone has its shared storage mounted, memory, storage, a battery and an accelerometer; the
 * services the app starts run; a clip given to a video view plays; -Ddebug=true starts a
 * debuggable build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApp.Phone.class)
public class StartApp {

    /** The app as installed: a debuggable build with -Ddebug=true, as App reads it at its start. */
    public static class Phone extends App {
        @Override
        public void onCreate() {
            // Boolean.getBoolean is true only when the system property is "true", ignoring case;
            // OR-ing keeps the other application flags.
            if (Boolean.getBoolean("debug")) {
                getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            }
            super.onCreate();
        }
    }

    /** An activity of the app's task, and how it was started. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 marks an entry that wants no result back; settle delivers a finished activity's
         * result to the one below only when this is 0 or more.
         */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The activity stack, bottom first: top() is the last entry, and an empty list means the app
     * closed.
     */
    private final List<Entry> task = new ArrayList<>();
    /**
     * What happened since the last shot; snap appends these to its text file and clears them.
     */
    private final List<String> notes = new ArrayList<>();
    /**
     * Running services by class name, in start order; the running list handed to ActivityManager
     * is rebuilt from it.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Compared by identity, so each posted Notification object is written once, and a reposted new
     * object is written again.
     */
    private final Set<Notification> posted = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * The clip each video view was last handed, so a later settle doesn't prepare it again; weak
     * keys let views of destroyed activities drop out.
     */
    private final Map<VideoView, String> playing = new WeakHashMap<>();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private File out;
    private int shot;
    private int startId;

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("out", "target/start"));
        out.mkdirs();
        // Only earlier numbered outputs such as 03-menu-History.png go; listFiles gives null when
        // the folder can't be listed, which the loop treats as empty.
        File[] old = out.listFiles((dir, name) -> name.matches("\\d\\d-.*\\.(png|txt)"));
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        String steps = System.getProperty("steps", "").trim();

        // The backend runs before the app starts and is stopped in the finally block even when a
        // step fails.
        BackendServer backend = BackendServer.start();
        phone();
        try {
            ActivityController<? extends Activity> main = AppStarter.start(AppStarter.launcherIntent(), splash -> {
                AppStarter.frames(splash);
                snap("splash", splash);
            });
            // The launched activity becomes the stack's bottom, with -1 since nothing waits for
            // its result.
            task.add(new Entry(main, main.getIntent(), -1));
            // The non-short-circuit | pops one entry from both queues on every pass, and the loop
            // ends only when both are empty, so settle later sees only starts made by the steps.
            while (shadowOf(main.get()).getNextStartedActivityForResult() != null
                    | shadowOf(App.getInstance()).getNextStartedActivity() != null) {
                // what the splash started is open
            }
            snap("start", top());
            // Frames come as the clock moves on, so a looping animation doesn't run the clock ahead.
            ShadowChoreographer.setPaused(true);

            String failure = null;
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                step = step.trim();
                // A failing step is caught so its shot is still written; the loop then stops, as
                // it also does once the app has closed.
                try {
                    run(step);
                } catch (Throwable e) {
                    failure = step + ": " + e;
                    notes.add("step failed: " + failure);
                }
                snap(step, task.isEmpty() ? null : top());
                if (failure != null || task.isEmpty()) {
                    break;
                }
            }
            if (failure != null) {
                // Thrown only after every shot is on disk, so the run fails while the output shows
                // where.
                throw new AssertionError("step " + failure);
            }
        } finally {
            backend.stop();
        }
    }

    /** An ordinary phone: shared storage mounted, 4 GB of memory, 64 GB of storage, a battery, an accelerometer. */
    private void phone() {
        App app = App.getInstance();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the shared folders (Pictures, Movies...) lie in the shared storage, as on a phone
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // MemoryInfo figures are bytes: 4096 << 20 is 4 GB total, 1536 << 20 is 1.5 GB free, 256
        // << 20 a 256 MB low-memory threshold.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L << 20;
        memory.availMem = 1536L << 20;
        memory.threshold = 256L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 4 KB blocks: 64 GB, 23 GB of them free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 6_029_312, 6_029_312);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_777_216, 6_029_312, 6_029_312);
        // A sticky broadcast, so a receiver registered later still gets it: 76 of 100 is 76
        // percent, temperature 312 is 31.2 degrees Celsius in tenths, voltage 3900 is in
        // millivolts, and 0 means not plugged in.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Registered so the app finds an accelerometer; shake and drop send their readings as this
        // sensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    private Activity top() {
        return task.get(task.size() - 1).controller.get();
    }

    private void run(String step) {
        Activity activity = top();
        // "menu:History" splits into verb menu and argument History; a step with no colon, such as
        // back, has an empty argument, and only the first colon splits, so the argument may hold
        // more.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1).trim();
        switch (verb) {
            case "drawer":
                click(find(activity, "hamburgerIcon"));
                break;
            case "menu":
                menu(activity, arg);
                break;
            case "tap":
                click(find(activity, arg));
                break;
            case "press":
                click(withText(activity, arg));
                break;
            case "type":
                // The id name ends at the first '=' and the rest, possibly empty, becomes the
                // text; without '=' substring throws and the step is reported as failed.
                int equals = arg.indexOf('=');
                ((TextView) find(activity, arg.substring(0, equals))).setText(arg.substring(equals + 1));
                break;
            case "scratch":
                Screens.scratch(find(activity, arg));
                break;
            case "shake":
                // 5 s of hard shaking, a reading each 20 ms
                for (int i = 0; i < 260; i++) {
                    // Readings alternate sign each time, swinging about 24 m/s² along y; 260
                    // readings at 20 ms each move the clock on by 5.2 s.
                    accelerate(i % 2 == 0 ? 3f : -3f, i % 2 == 0 ? 24f : -24f, -5f);
                }
                break;
            case "drop":
                // at rest, about half a second of free fall, the hit, then at rest again
                for (int i = 0; i < 215; i++) {
                    // Traced: readings 0 to 12 at 9.8 (rest, 260 ms), 13 to 34 at 1 (22 readings,
                    // 440 ms near weightless), 35 at 21 (the hit), 36 to 214 at 9.8 (rest, about
                    // 3.6 s).
                    accelerate(0f, i < 13 || i > 35 ? 9.8f : i < 35 ? 1f : 21f, 0f);
                }
                break;
            case "back":
                // Back goes to the dialog on top first and reaches the activity only when no
                // dialog shows.
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                // 15 rounds of 200 ms make the 3 s; the sleep passes real time, not only the
                // Robolectric clock.
                for (int i = 0; i < 15; i++) {
                    AppStarter.frames(activity);
                    sleep(200);
                }
                break;
            case "allow":
            case "deny":
                answer(activity, verb.equals("allow"));
                break;
            default:
                throw new IllegalArgumentException("unknown step (drawer, menu:TITLE, tap:ID_NAME, press:TEXT, type:ID_NAME=TEXT, scratch:ID_NAME, back, wait, allow, deny, shake, drop)");
        }
        // Every step, even one that only typed text, is followed by settle so the shot shows its
        // outcome.
        settle();
    }

    /** Lets the step's work run, starts the activities it started and closes those that finished. */
    private void settle() {
        // At most three rounds of letting queued work run, with 100 ms of real time between them.
        for (int round = 0; round < 3; round++) {
            AppStarter.frames(top());
            if (snackbar(top()) || listening()) {
                // a short message shows, or the screen waits for the phone to move: the user acts now
                break;
            }
            AppStarter.idle();
            sleep(100);
        }
        ShadowActivity.IntentForResult started;
        // open pushes a new top, so each pass reads the queue of whatever activity is now on top,
        // also catching starts made by the one just opened.
        while (!task.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            open(started.intent, started.requestCode);
        }
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // the same starts, already taken
        }
        services();
        // Finished activities leave from the top down, each paused, stopped and destroyed; several
        // can go in one settle.
        while (!task.isEmpty() && top().isFinishing()) {
            Entry done = task.remove(task.size() - 1);
            done.controller.pause().stop().destroy();
            if (task.isEmpty()) {
                notes.add("the app closed");
            } else if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(done.controller.get());
                // The finished activity's result code and data go to the new top, matched by the
                // intent it was started with, as onActivityResult would get them.
                shadowOf(top()).receiveResult(done.intent, finished.getResultCode(), finished.getResultIntent());
            }
            AppStarter.idle();
        }
        if (!task.isEmpty()) {
            AppStarter.frames(top());
            // Clips set on views of the new top start playing only after the stack has settled.
            play(top().getWindow().getDecorView());
        }
    }

    /** The system runs the services the app starts (created, then started) until the app stops them. */
    @SuppressWarnings("unchecked")
    private void services() {
        App app = App.getInstance();
        // A service is built and created the first time its class is started; a later start of the
        // same class only gets another startCommand.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            String name = start.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create();
                } catch (ClassNotFoundException e) {
                    notes.add("no service " + name);
                    continue;
                }
                services.put(name, service);
                notes.add("service started: " + service.get().getClass().getSimpleName());
            }
            // Flags 0 and an id one higher than any given before, so every start request has its
            // own number.
            service.withIntent(start).startCommand(0, ++startId);
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            // A stop for a service never started here finds nothing and is ignored.
            ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
                notes.add("service stopped: " + service.get().getClass().getSimpleName());
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            running.add(info);
        }
        // Rebuilt each time, so ActivityManager.getRunningServices lists exactly the services
        // still in the map.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** The accelerometer reports a reading, then 20 ms pass. */
    private void accelerate(float x, float y, float z) {
        // The timestamp comes from the Robolectric clock, which idleFor below moves on, so
        // successive readings are 20 ms apart.
        shadowOf((SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, z})
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // Idling runs main-thread work due within those 20 ms, including anything the listeners
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A clip given to a shown video view plays as on a phone: its player prepares it (the machine's
     * ffprobe reads its size and length) and the view's prepared listener gets that player.
     */
    private void play(View view) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            // A URI set on the view wins over a file path.
            String clip = video.getVideoURIString() != null ? video.getVideoURIString() : video.getVideoPath();
            // Needs a prepared listener to call and a clip other than the one last handled for
            // this view; a clip that failed to probe is recorded too, so it isn't probed again.
            if (clip != null && video.getOnPreparedListener() != null && !clip.equals(playing.get(view))) {
                playing.put((VideoView) view, clip);
                int[] size = probe(clip);
                if (size == null) {
                    notes.add("the video view can't play " + clip);
                } else {
                    video.setDuration(size[2]);
                    // A MediaPlayer subclass whose size and length getters return the probed
                    // values; its other methods are MediaPlayer's own.
                    video.getOnPreparedListener().onPrepared(new MediaPlayer() {
                        @Override public int getVideoWidth() { return size[0]; }
                        @Override public int getVideoHeight() { return size[1]; }
                        @Override public int getDuration() { return size[2]; }
                    });
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                play(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The clip's width, height and length in ms, or null where it can't be read. */
    private static int[] probe(String clip) {
        try {
            // ffprobe needs a file on disk and a content URI isn't one, so the clip is copied out
            // through the content resolver first.
            File copy = File.createTempFile("clip", ".video");
            try (InputStream in = App.getInstance().getContentResolver().openInputStream(Uri.parse(clip.startsWith("/") ? "file://" + clip : clip))) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Asks for the first video stream's width and height and the container's duration;
            // default=nw=1 prints plain key=value lines without section markers.
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height:format=duration", "-of", "default=nw=1", copy.getPath()).redirectErrorStream(true).start();
            Map<String, String> values = new LinkedHashMap<>();
            for (String line : new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.contains("=")) {
                    // E.g. "width=1080" stores width as 1080; lines without '=' are skipped.
                    values.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1).trim());
                }
            }
            ffprobe.waitFor();
            copy.delete();
            // A duration of 12.345 gives 12345 ms; a missing key makes parseInt or parseDouble
            // throw, and that, like ffprobe not being installed, ends in the catch returning null.
            return new int[]{Integer.parseInt(values.get("width")), Integer.parseInt(values.get("height")),
                    (int) (Double.parseDouble(values.get("duration")) * 1000)};
        } catch (Exception e) {
            return null;
        }
    }

    /** An activity of the app (or of a library in it) opens over the top one; others are noted. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        // An explicit component names the class; otherwise the intent is resolved, and only a
        // match in the app's own package is kept, so a browser or share intent counts as outside.
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(intent, 0);
            name = info == null || !App.getInstance().getPackageName().equals(info.activityInfo.packageName) ? null : info.activityInfo.name;
        }
        Class<? extends Activity> type = null;
        // A class not on the classpath leaves type null, handled like an intent outside the app.
        try {
            type = name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // not in the app
        }
        if (type == null) {
            // A permission request isn't noted, since its answer comes through the allow and deny
            // steps.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                notes.add("started outside the app: " + intent.toUri(0));
            }
            return;
        }
        notes.add("started: " + type.getSimpleName());
        // setup takes the new activity through create, start and resume; the entry keeps the
        // request code for the result delivered when it finishes.
        task.add(new Entry(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        AppStarter.frames(top());
        AppStarter.idle();
    }

    /** The user answers the permission request of the top activity. */
    private void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException("no permission is asked");
        }
        if (grant) {
            // Granted before the callback runs, so a permission check inside it already sees the
            // grant.
            shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, the same answer
        // for every permission asked.
        Arrays.fill(results, grant ? 0 : -1);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private void menu(Activity activity, String title) {
        DrawerLayout drawer = (DrawerLayout) find(activity, "drawerLayout");
        // The hamburger is tapped only when the end-side drawer is closed, so a menu step works
        // with the drawer open or shut.
        if (!drawer.isDrawerOpen(Gravity.END)) {
            click(find(activity, "hamburgerIcon"));
            AppStarter.frames(activity);
        }
        RecyclerView items = (RecyclerView) find(activity, "rvMenuItems");
        // Only the RecyclerView's attached children are searched, so an item scrolled out of the
        // list isn't found.
        for (int i = 0; i < items.getChildCount(); i++) {
            for (TextView text : texts(items.getChildAt(i))) {
                // Any shown text in the row, trimmed and ignoring case, selects it, and the tap
                // goes to the row itself.
                if (text.getText().toString().trim().equalsIgnoreCase(title)) {
                    click(items.getChildAt(i));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    private static boolean listening() {
        for (Object listener : shadowOf((SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE)).getListeners()) {
            // Listeners that are services don't count: only a listener outside a service means a
            // screen waits for movement.
            if (!(listener instanceof Service)) {
                return true;
            }
        }
        return false;
    }

    private static boolean snackbar(Activity activity) {
        View message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return message != null && message.isShown();
    }

    /** The shown view with this text, in the dialog on top, else in the screen. */
    private static View withText(Activity activity, String text) {
        Dialog dialog = topDialog();
        // The dialog's tree is searched before the screen's, and within each the first match in
        // depth-first order wins.
        for (View root : dialog == null ? new View[]{activity.getWindow().getDecorView()}
                : new View[]{dialog.getWindow().getDecorView(), activity.getWindow().getDecorView()}) {
            for (TextView shown : texts(root)) {
                if (shown.getText().toString().trim().equalsIgnoreCase(text)) {
                    return shown;
                }
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    /** The shown view with this id name, in the dialog on top, else in the screen. */
    private static View find(Activity activity, String idName) {
        // The app's own ids are tried first, then the platform's, e.g. button1 for an alert
        // dialog's positive button.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        Dialog dialog = topDialog();
        View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), id);
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " shows");
        }
        return found;
    }

    private static View find(View view, int id) {
        // Depth-first; a hidden view prunes its subtree, so an id found only in a hidden layout
        // counts as absent.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap lands on the view, or on the nearest one around it that takes taps. */
    private static void click(View view) {
        View target = view;
        // Climbs from the view towards the root until one has a click listener or is clickable; if
        // none has, the original view gets performClick, which then has no listener to call.
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() || target.isClickable() ? target : view).performClick();
    }

    private static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog also keeps dialogs that were dismissed, so only those still showing
            // count; the list keeps showing order, so its last is on top.
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private static Dialog topDialog() {
        List<Dialog> showing = dialogs();
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    private static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        // Buttons and edit fields are TextViews too, so they count; hidden subtrees are skipped.
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void lines(View root, List<String> into) {
        for (TextView text : texts(root)) {
            // An empty field shows its hint in brackets, e.g. [Name]; a view with neither text nor
            // hint gives nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.trim().isEmpty()) {
                // Newlines become spaces so each view is one line of the file.
                into.add(shown.replace('\n', ' '));
            }
        }
    }

    /** Writes NN-name.png (the task's windows, then the dialogs over them) and NN-name.txt. */
    private void snap(String name, Activity activity) {
        // Shot 3 of step menu:History becomes 03-menu-History: each run of characters other than
        // letters, digits and _ turns into one dash.
        String base = String.format("%02d-%s", shot++, name.replaceAll("[^A-Za-z0-9_]+", "-"));
        List<String> lines = new ArrayList<>();
        lines.add("step: " + name);
        // With the stack empty only the text file is written, holding the step and the notes.
        if (activity != null) {
            StringBuilder stack = new StringBuilder();
            for (Entry entry : task) {
                stack.append(stack.length() == 0 ? "" : " > ").append(entry.controller.get().getClass().getSimpleName());
            }
            // With more than one activity the stack is spelled out bottom first, as A > B.
            lines.add("activity: " + activity.getClass().getSimpleName() + (task.size() > 1 ? " (task: " + stack + ")" : ""));
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        lines.add("screen: " + fragment.getClass().getSimpleName());
                    }
                }
            }
            View decor = activity.getWindow().getDecorView();
            // (a see-through activity on top, such as a permission request's, may have no size)
            View bottom = task.isEmpty() ? decor : task.get(0).controller.get().getWindow().getDecorView();
            // The canvas takes the larger of the top and bottom windows, and at least 1 px since a
            // zero-sized bitmap can't be created; at w360dp-h640dp-xhdpi a full window is 720 by
            // 1280.
            int width = Math.max(1, Math.max(decor.getWidth(), bottom.getWidth()));
            int height = Math.max(1, Math.max(decor.getHeight(), bottom.getHeight()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            boolean inTask = false;
            // Windows are drawn bottom first, so each higher activity paints over the ones
            // beneath.
            for (Entry entry : task) {
                entry.controller.get().getWindow().getDecorView().draw(canvas);
                inTask |= entry.controller.get() == activity;
            }
            // An activity outside the stack, such as the splash passed by start, is drawn on its
            // own.
            if (!inTask) {
                decor.draw(canvas);
            }
            // Only the given activity's texts are listed, not those of windows beneath it.
            lines(decor, lines);
            for (Dialog dialog : dialogs()) {
                View view = dialog.getWindow().getDecorView();
                if (view.getWidth() == 0) {
                    // A dialog not yet laid out is measured to fit within the bitmap and placed at
                    // its origin.
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
                int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // About 60 percent black (alpha 0x99 of 0xFF) dims everything under each dialog,
                // so stacked dialogs darken more.
                canvas.drawColor(0x99000000);
                canvas.save();
                // Centred horizontally, placed vertically by the window's gravity; e.g. a 600 px
                // dialog on a 720 px canvas starts at x 60.
                canvas.translate((width - view.getWidth()) / 2f,
                        gravity == Gravity.BOTTOM ? height - view.getHeight() : gravity == Gravity.TOP ? 0 : (height - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
                lines.add("dialog: " + dialog.getClass().getSimpleName());
                lines(view, lines);
            }
            NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                // add returns false for a notification written in an earlier shot.
                if (posted.add(notification)) {
                    lines.add("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            // Only the latest toast is reported, and the reset keeps it out of the next shot.
            if (ShadowToast.getLatestToast() != null) {
                lines.add("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            // When the top is a Dexter library activity with a pending request, the asked
            // permissions are written out as a cue for the allow and deny steps.
            if (activity.getClass().getName().startsWith("com.karumi.dexter") && shadowOf(activity).getLastRequestedPermission() != null) {
                lines.add("permission asked (allow / deny): " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            }
            try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Notes gathered since the last shot land here, then start over.
        lines.addAll(notes);
        notes.clear();
        try {
            Files.write(new File(out, base + ".txt").toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("StartApp: " + new File(out, base).getPath() + ".png/.txt");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
