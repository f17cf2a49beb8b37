/*
 * Tests Home's rings, its alert panel and the screens the panel opens, with the device's figures
 * faked through device(). Every scenario changes the figures and then pauses and resumes the
 * activity, or goes back from another screen, before asserting, because the test expects Home to
 * pick up the new figures on its return. The panel's alternating text runs on RxJava timers, which
 * one part of the test puts on a TestScheduler advanced by tick() in step with the main looper.
 * The second test also starts a local backend for the promo slots and stops it in finally.
 */
package com.telnovo.full.fragments.fragment_home;

import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import backend.BackendServer;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.FallDetectStartFragment;
import com.telnovo.full.fragments.fragment_clean_ram.RamFragment;
import com.telnovo.full.fragments.fragment_cpu_cooler.CoolerFragment;
import com.telnovo.full.fragments.fragment_storage.StorageFragment;
import com.telnovo.full.utils.Prefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/** Home as the app starts on it: its rings, its alert panel and what its entries open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * 1,048,576 bytes; the int product fits and is widened when multiplied with the long counts.
     */
    private static final long MB = 1024 * 1024;

    private final App app = App.getInstance();

    @After
    public void tearDown() {
        // Drops the TestScheduler handlers so later tests get RxJava's own schedulers.
        RxJavaPlugins.reset();
    }

    /** The device's figures: RAM in MB, storage in blocks, the battery in tenths of a degree. */
    private void device(long totalRamMb, long freeRamMb, int storageBlocks, int freeBlocks, int batteryTenthDegrees) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalRamMb * MB;
        memory.availMem = freeRamMb * MB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Total, free and available blocks, the last two equal, registered on the data directory;
        // 100 free of 1000 gives the 10 % checked below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), storageBlocks, freeBlocks, freeBlocks);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, batteryTenthDegrees));
        // Puts the cooler status back each time, so every scenario starts from the same state.
        CoolerData.setStatus(CoolerData.STATUS_NOT_OPTIMIZED);
    }

    /** Starts the app on Home; from then on frames come at the screen's pace. */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = AppStarter.start();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return controller;
    }

    /** 2.5 s on the panel's timer, and the main looper's fades run out. */
    private static void tick(TestScheduler clock) {
        // Both clocks move by the same 2.5 s, so RxJava's timer step and the looper's animations
        // stay in step.
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) shown(main);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theRingsShowTheDeviceFiguresAndThePanelAlternatesTheAlertItsRulesPick() {
        // RAM 1 GB free of 4, storage 10 % free, battery at 31.4 °C
        device(4096, 1024, 1000, 100, 314);
        ActivityController<MainActivity> controller = start();
        HomeFragment home = home(controller.get());

        // 1024 free of 4096 MB is 25 %; the ring's maximum is the total, 4096.
        assertEquals(app.getString(R.string.free_memory_percent, "25%"), text(home.ramFreeTv));
        assertEquals(4096F, home.ramPb.getProgressMax(), 0F);
        assertEquals(app.getString(R.string.free_memory_percent, "10%"), text(home.storageFreeTv));
        assertEquals("(" + app.getUserApps().size() + ")", text(home.appFreeTv));
        // 314 tenths is 31.4 °C, shown as 31.
        assertEquals(app.getString(R.string.temperature, "31"), text(home.tempDegTxt));
        // Storage (10 % free) is the first rule that matches; its ring is a percentage
        assertEquals(app.getString(R.string.caution_storage_usage), text(home.cpuText));
        // The entry matching the panel's alert is hidden; further down, the hot CPU hides the
        // temperature entry and brings storage's back.
        assertEquals(View.GONE, home.containerStorage.getVisibility());
        assertEquals(100F, home.cpuEmtyProg.getProgressMax(), 0F);
        assertEquals("10%", text(home.cpuTempDegrees));

        // The panel's timer shows the alert's advert text in turn with the alert
        TestScheduler clock = new TestScheduler();
        // The handlers must be in place before the activity restarts, so the timer subscribed on
        // start runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        controller.pause().stop().start().resume();
        AppStarter.idle();
        tick(clock);
        assertEquals(View.VISIBLE, home.txtAdvt.getVisibility());
        assertEquals(app.getString(R.string.storage_alert_advt_txt), text(home.txtAdvt));

        // A hot CPU comes first of all
        device(4096, 1024, 1000, 100, 450);
        controller.pause().resume();
        assertEquals(app.getString(R.string.cpu_temp_too_high), text(home.cpuText));
        assertEquals(View.GONE, home.containerTemp.getVisibility());
        assertEquals(View.VISIBLE, home.containerStorage.getVisibility());

        // ... but five falls while unprotected force the fall alert, once
        Prefs.put("fallDetectedCountKey", 5);
        controller.pause().resume();
        assertEquals(app.getString(R.string.fall_detection_title), text(home.cpuText));
        assertEquals(0, Prefs.getInt("fallDetectedCountKey", -1));
        controller.pause().resume();
        assertEquals(app.getString(R.string.cpu_temp_too_high), text(home.cpuText));

        // Much free RAM next; with nothing to clean, the unprotected phone gets the fall alert
        device(4096, 3000, 1000, 500, 314);
        controller.pause().resume();
        assertEquals(app.getString(R.string.caution_ram_usage), text(home.cpuText));
        device(4096, 1024, 1000, 500, 314);
        controller.pause().resume();
        assertEquals(app.getString(R.string.fall_detection_title), text(home.cpuText));
        assertEquals(View.GONE, home.cpuTempDegrees.getVisibility());
    }

    @Test
    public void theAlertOpensItsOwnScreenAndThePromoSlotsTheirLinks() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            device(4096, 1024, 1000, 100, 314);
            MainActivity main = start().get();
            HomeFragment home = home(main);

            // The promo slots hold the backend's home icons, each opening its link
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !("Trip".equals(text(home.txtTrip)) && "Sport".equals(text(home.txtSport))); Thread.sleep(20)) {
                AppStarter.idle();
            }
            assertEquals("Trip", text(home.txtTrip));
            assertEquals("Sport", text(home.txtSport));
            home.adTripBtn.performClick();
            // Each slot opens the backend's page for its icon, built on the local server's base
            // URL.
            assertEquals(backend.baseUrl() + "pages/home_icon1", shadowOf(app).getNextStartedActivity().getDataString());
            home.txtSport.performClick();
            assertEquals(backend.baseUrl() + "pages/home_icon2", shadowOf(app).getNextStartedActivity().getDataString());

            // The alert's circle does what the alert says: storage, then (hot) the cooler, then RAM
            home.containerInnerCirc.performClick();
            AppStarter.idle();
            assertTrue(shown(main) instanceof StorageFragment);
            // Figures are changed before going back, so Home picks the new alert before the next
            // click.
            device(4096, 1024, 1000, 100, 450);
            main.onBackPressed();
            AppStarter.idle();
            home.containerInnerCirc.performClick();
            AppStarter.idle();
            assertTrue(shown(main) instanceof CoolerFragment);
            // The cooler receives the 45 °C read from the battery's 450 tenths.
            assertEquals(45F, CoolerData.cachedTemperature, 0F);
            device(4096, 3000, 1000, 500, 314);
            main.onBackPressed();
            AppStarter.idle();
            home.containerInnerCirc.performClick();
            AppStarter.idle();
            assertTrue(shown(main) instanceof RamFragment);

            // ... and the fall alert opens the protection's start
            device(4096, 1024, 1000, 500, 314);
            main.onBackPressed();
            AppStarter.idle();
            home.containerInnerCirc.performClick();
            AppStarter.idle();
            assertTrue(shown(main) instanceof FallDetectStartFragment);
        } finally {
            // Stopped even when an assertion fails, so the server doesn't outlive the test.
            backend.stop();
        }
    }
}
