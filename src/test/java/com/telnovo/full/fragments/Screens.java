/*
 * Screen tests drive MainActivity through these static helpers. shown() finds the fragment in
 * R.id.root. tap and tapMenu click views and then run the main looper through AppStarter. run()
 * advances an Rx TestScheduler and the looper together, and await polls a condition while other
 * threads work. Other helpers read effects back: saved scores from Room, the activities the app
 * started, and Dexter permission requests, which answerPermissions completes by building Dexter's
 * activity and feeding it results. forgetFileProviderRoots and closePermissionRequests clear state
 * that outlives a test within one process.
 */
package com.telnovo.full.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What the screen tests of the app's test flows share: the screen shown, taps, waits, permission answers. */
public final class Screens {

    private Screens() {
    }

    public static Fragment shown(MainActivity main) {
        // Returns null when root holds no fragment, so tap() on such a screen fails with a
        // NullPointerException.
        return main.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** Taps a view of the screen shown now. */
    public static void tap(MainActivity main, int id) {
        // Searches only the current fragment's view, so views in the activity outside that
        // fragment are not found here.
        shown(main).getView().findViewById(id).performClick();
        AppStarter.idle();
    }

    /** Opens the drawer with the hamburger and taps the menu row with this title. */
    public static void tapMenu(MainActivity main, String title) {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.findViewById(R.id.hamburgerIcon).performClick();
        // Lets the drawer's opening animation run through before isDrawerOpen(END) is checked.
        AppStarter.frames(main);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        RecyclerView menu = main.findViewById(R.id.rvMenuItems);
        // Searches only rows laid out as RecyclerView children. A title scrolled off screen is not
        // found and ends in the AssertionError.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.menuItemTxt)).getText().toString())) {
                row.performClick();
                AppStarter.frames(main);
                assertFalse(drawer.isDrawerOpen(Gravity.END));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Lets the given time pass, for a screen's Rx timers (run by the test's clock) and the main looper's animations alike. */
    public static void run(TestScheduler clock, long millis) {
        // Steps of 10 ms keep both clocks in step. The loop rounds up to a multiple of 10: with
        // millis = 25, passed takes the values 0, 10 and 20, giving three steps and 30 ms in all.
        for (long passed = 0; passed < millis; passed += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A finger scratches the view in strokes from side to side, top to bottom. */
    public static void scratch(View view) {
        // Every event shares one timestamp; only the coordinates change.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= view.getHeight() + 10; y += 10) {
            // Rows are 10 px apart and x alternates between edges: y=0 goes to the full width,
            // y=10 to 0, y=20 to the full width again. The loop runs 10 px past the height, so a
            // 100 px view gets 12 moves, the last at y=110.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? view.getWidth() : 0, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, view.getHeight(), 0));
    }

    /** Runs the main looper while work on other threads goes on, until done holds (at most 60 s). */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                // The sleep gives background threads time to work, and the idle after it runs
                // whatever they posted to the main thread.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop then keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
            AppStarter.idle();
        }
        // The final check reruns the condition, so the last result counts even when the deadline
        // has passed.
        assertTrue(what, done.getAsBoolean());
    }

    /** The scores saved in the history so far (read off the main thread, as Room asks). */
    public static List<ScoreData> history() {
        // Room refuses queries on the main thread, so the query is subscribed on the io scheduler
        // and blockingGet waits for its result.
        return App.getInstance().getScoreDatabase().scoreDao().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The activities started since the last call; the oldest first. */
    public static List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // Drains Robolectric's queue of started activities, so a second call returns only the ones
        // started since the first.
        for (Intent next; (next = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) {
            all.add(next);
        }
        return all;
    }

    /**
     * The user answers what Dexter's activity (started for a permission request) asks; returns the
     * permissions asked.
     */
    public static List<String> answerPermissions(boolean grant) {
        Intent dexter = null;
        // Keeps the last Dexter intent. Every other start is drained as well and is lost to later
        // calls of started().
        for (Intent next : started()) {
            if (next.getComponent() != null && DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
                dexter = next;
            }
        }
        assertNotNull("no permission was asked", dexter);
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, dexter).create();
        AppStarter.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        if (grant) {
            // Granting in the shadow application too means later permission checks read granted,
            // not only the callback.
            shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppStarter.idle();
        // Destroying the activity ends Dexter's request, so another request can start afterwards.
        controller.destroy();
        AppStarter.idle();
        return Arrays.asList(asked.requestedPermissions);
    }

    /**
     * Drops the roots androidx's FileProvider keeps across tests in one process (each test has its
     * own storage folders), so files shared through it are found in this test's folders.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so it is reached by reflection and holds one copy per
        // process.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Ends a permission request a test left open (Dexter takes one at a time). */
    public static void closePermissionRequests() {
        // Built without an intent. Destroying the activity is what frees Dexter, as in the
        // per-test teardowns.
        Robolectric.buildActivity(DexterActivity.class).create().destroy();
        AppStarter.idle();
    }
}
