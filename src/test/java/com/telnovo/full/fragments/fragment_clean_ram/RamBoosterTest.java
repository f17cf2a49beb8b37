/*
 * Walks the RAM booster from Home's RAM ring to its end. Three installed packages and a 1000 MB
 * device with 600 MB free are set up before MainActivity starts. Rx computation timers then go to
 * a TestScheduler, so Screens.run can advance the screen's counters in fixed steps. Because the
 * handler is installed after start, only work scheduled later uses the test clock, and tearDown
 * resets RxJavaPlugins so later tests get real schedulers.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import static com.telnovo.full.fragments.Screens.run;
import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.utils.config.StorageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The RAM booster as the user reaches it from Home's RAM ring. */
@RunWith(RobolectricTestRunner.class)
public class RamBoosterTest {

    /**
     * Bytes in a megabyte, used both to size the memory info and to build the expected formatted
     * figures.
     */
    private static final long MB = 1024 * 1024;

    /** The screen's Rx timers (computation scheduler), run by the test's clock. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void fromHomesRamRingACleanClosesTheAppsAndEndsOnTheOptimizedView() throws Exception {
        App app = App.getInstance();
        for (int i = 1; i <= 3; i++) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example.app" + i;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000 * MB;
        memory.availMem = 600 * MB;
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryInfo(memory);
        // Unsubscribed, the state in which the interstitial at the end is expected.
        BillingManager.setSubscribed(false);
        MainActivity main = AppStarter.start().get();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Frames at the screen's pace (the busy ring would otherwise draw one per millisecond)
        ShadowChoreographer.setPaused(true);
        // Frames are paused and paced at 16 ms.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));

        shown(main).getView().findViewById(R.id.ramPb).performClick();
        AppStarter.idle();
        // This cast fails unless the ring's tap opened the RAM booster.
        RamFragment ram = (RamFragment) shown(main);

        // The opening count to 100 %, then the figures and the clean button
        run(clock, 600 + 101 * 25 + 2000);
        assertEquals("100%", ram.percentClean.getText().toString());
        // Free is availMem (600 MB), used is total minus free (400 MB) and total is 1000 MB, each
        // passed through StorageUtils.formatFileSize.
        assertEquals(app.getString(R.string.free_ram, StorageUtils.formatFileSize(600 * MB)), ram.freeSpace.getText().toString());
        assertEquals(app.getString(R.string.used_ram, StorageUtils.formatFileSize(400 * MB)), ram.occupiedSpace.getText().toString());
        assertEquals(app.getString(R.string.total_ram, StorageUtils.formatFileSize(1000 * MB)), ram.totalRam.getText().toString());
        assertEquals(View.VISIBLE, ram.confCleanRam.getVisibility());

        // The Booster Cleaner line opens its store page
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The empty loop above drains earlier started activities, so the next one read is the link
        // this click opens.
        ram.btnBC.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));

        // The clean closes each app in turn, then the optimized view follows
        ram.confCleanRam.performClick();
        // 715 ms: the 600 ms lead, 5 ms for each of the three apps, and a 100 ms margin.
        run(clock, 600 + 3 * 5 + 100);
        // The shadow records the last package passed to killBackgroundProcesses, so app3 shows the
        // clean reached the last app.
        assertEquals("com.example.app3", shadowOf(activityManager).getBackgroundPackage());
        assertEquals("100%", ram.percentClean.getText().toString());
        // The extra 400 ms is what lets the optimized view replace the RAM page.
        run(clock, 400);
        assertEquals(View.VISIBLE, ram.optimizedContainer.getVisibility());
        assertEquals(View.GONE, ram.ramPageContainer.getVisibility());

        // Later, an interstitial
        Dialog before = ShadowDialog.getLatestDialog();
        run(clock, 3500);
        Dialog ad = null;
        // Polls for up to ten seconds of real time, idling the main looper every 20 ms, until a
        // dialog other than the earlier one is showing. If none turns up, the assertion below
        // fails.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppStarter.idle();
            ad = ShadowDialog.getLatestDialog();
            if (ad != before && ad != null && ad.isShowing()) {
                break;
            }
        }
        assertTrue(ad != before && ad.isShowing());
        // The ad is dismissed so that Back acts on the activity, not on the dialog.
        ad.dismiss();

        main.onBackPressed();
        AppStarter.idle();
        // Back from the booster must land on Home.
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
