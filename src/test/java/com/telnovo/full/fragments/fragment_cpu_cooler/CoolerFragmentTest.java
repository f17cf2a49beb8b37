/*
 * Drives the CPU cooler from Home's temperature ring: seven packages are installed and a sticky
 * battery broadcast reports a hot phone before MainActivity starts. The test then scans the apps
 * into the grid, optimizes, waits for the optimized view and goes back Home to see the lower
 * temperature. Screens.run advances a TestScheduler that stands in for the computation scheduler.
 * tearDown restores the static cooler status, subscription flag and Rx plugins, which other tests
 * share.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import static com.telnovo.full.fragments.Screens.run;
import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.fragments.fragment_home.HomeFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The CPU cooler as the user reaches it from Home's temperature ring. */
@RunWith(RobolectricTestRunner.class)
public class CoolerFragmentTest {

    /** The screen's Rx timers (computation scheduler), run by the test's clock. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        CoolerData.setStatus(CoolerData.STATUS_NOT_OPTIMIZED);
        BillingManager.setSubscribed(false);
    }

    @Test
    public void aHotPhoneScansItsAppsAndOptimizeClosesThemAndCoolsHomeDown() {
        App app = App.getInstance();
        for (int i = 1; i <= 7; i++) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example.app" + i;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 450 means 45.0 °C, which Home
        // reports as too high.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 450));
        CoolerData.setStatus(CoolerData.STATUS_NOT_OPTIMIZED);
        MainActivity main = AppStarter.start().get();
        // A subscriber gets neither the banner nor the interstitial
        BillingManager.setSubscribed(true);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        HomeFragment home = (HomeFragment) shown(main);
        assertEquals(app.getString(R.string.cpu_temp_too_high), ((TextView) home.getView().findViewById(R.id.cpuText)).getText().toString());

        home.getView().findViewById(R.id.tempProg).performClick();
        AppStarter.idle();
        // This cast fails unless the ring's tap opened the cooler.
        CoolerFragment cooler = (CoolerFragment) shown(main);

        // Scan: the user's apps (those installed here and any the device has), one every 130 ms
        // after 600 ms, into the grid, with the count
        int apps = app.getUserApps().size();
        // A 600 ms lead plus 130 ms per app; with only the seven installed here, that is 1,510 ms.
        run(clock, 600 + apps * 130);
        assertEquals(apps, cooler.appIconsRecyclerView.getAdapter().getItemCount());
        assertEquals(String.valueOf(apps), cooler.progressBarTv.getText().toString());
        // A further 2 s lets the status text and the optimize button appear.
        run(clock, 2000);
        assertEquals(app.getString(R.string.close_running_apps), cooler.appsStatus.getText().toString());
        assertEquals(View.VISIBLE, cooler.btnOptimizeTxt.getVisibility());

        // Optimize: every app is closed, the icons go, and the optimized view follows
        Dialog before = ShadowDialog.getLatestDialog();
        cooler.btnScanClean.performClick();
        // A 250 ms lead plus 125 ms per app; with seven apps, that is 1,125 ms.
        run(clock, 250 + apps * 125);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps the last package passed to killBackgroundProcesses, so seeing the
        // list's final app shows the closing reached the end.
        assertEquals(app.getUserApps().get(apps - 1).getPackageName(), shadowOf(manager).getBackgroundPackage());
        assertEquals("100%", cooler.progressBarTv.getText().toString());
        assertEquals(0, cooler.appIconsRecyclerView.getAdapter().getItemCount());
        // Four more seconds bring in the optimized view.
        run(clock, 4000);
        assertEquals(View.VISIBLE, cooler.optimizedContainer.getVisibility());
        assertEquals(View.GONE, cooler.coolerContainer.getVisibility());
        assertEquals(View.GONE, cooler.largeBannerLl.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // Back on Home the phone shows cooled down, below the CPU alert
        main.onBackPressed();
        AppStarter.idle();
        home = (HomeFragment) shown(main);
        // After optimizing, Home shows 39 rather than the broadcast's 45.0, and the CPU text no
        // longer reads too high.
        assertEquals(app.getString(R.string.temperature, "39"), ((TextView) home.getView().findViewById(R.id.tempDegTxt)).getText().toString());
        assertTrue(!app.getString(R.string.cpu_temp_too_high).equals(((TextView) home.getView().findViewById(R.id.cpuText)).getText().toString()));
    }
}
