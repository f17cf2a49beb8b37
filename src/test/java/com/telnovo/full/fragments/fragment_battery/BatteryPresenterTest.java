/*
 * Tests BatteryPresenter directly against a stub BatteryView whose only live method, showTopApps,
 * records the package names it receives in shownApps. setUp puts five user apps into the App
 * singleton, com.android.vending among them. Each test then sets the battery broadcast, the usage
 * stats or the usage-access app-op before calling the presenter, which reads them through the App
 * context it is passed.
 */
package com.telnovo.full.fragments.fragment_battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The battery screen's figures: the time estimates from the battery's capacity and level, and the
 * most demanding apps picked from the user's apps by their use.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryPresenterTest {

    private final App app = App.getInstance();
    /**
     * Collects names across every showTopApps call; the second test clears it between its two
     * loads.
     */
    private final List<String> shownApps = new ArrayList<>();
    private BatteryPresenter presenter;

    @Before
    public void setUp() {
        presenter = new BatteryPresenter(new BatteryView() {
            @Override
            public void ensureUsageAccess() {
            }

            @Override
            public void showInterstitial() {
            }

            @Override
            public void onKillAppRequested(int position, InstalledApp installedApp) {
            }

            @Override
            public void onAppKilled(int position) {
            }

            @Override
            public void showTopApps(List<InstalledApp> topApps) {
                for (InstalledApp installedApp : topApps) {
                    shownApps.add(installedApp.getPackageName());
                }
            }

            @Override
            public void createPresenter() {
            }
        });
        // Insertion order a, b, c, vending, d is exactly what the no-access list must reproduce.
        ArrayList<InstalledApp> apps = new ArrayList<>();
        for (String name : Arrays.asList("com.a", "com.b", "com.c", "com.android.vending", "com.d")) {
            apps.add(new InstalledApp(name, name));
        }
        app.setUserApps(apps);
    }

    /**
     * Sets this app's GET_USAGE_STATS app-op, which decides which path loadUsageData takes.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Adds one record for the package covering the past day, last used a second ago, with the
     * given foreground time.
     */
    private void used(String packageName, long foregroundMillis) {
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 86400000L).setLastTimeStamp(now - 1000L)
                .setTotalTimeInForeground(foregroundMillis).build());
    }

    @Test
    public void theEstimatesDivideTheChargeLeft() {
        // the device's battery holds 1000 mAh; at half charge 500 mAh are left
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));

        // The estimates are read from the sticky broadcast, so it must be sent before this call.
        presenter.computeHourEstimates(app);

        // Indices 1 to 3 of the estimates list are checked; the battery screen shows the same
        // three figures.
        assertEquals("05:33", presenter.getHourEstimates().get(1));
        assertEquals("02:30", presenter.getHourEstimates().get(2));
        assertEquals("01:48", presenter.getHourEstimates().get(3));
        assertEquals("2 hours", presenter.formatHoursLeft(1, app));
    }

    @Test
    public void withUsageAccessTheUsedAppsComeMostUsedFirstAndWithoutItAllApps() {
        used("com.c", 300000L);
        used("com.a", 200000L);
        used("com.d", 100000L);
        // com.android.vending has the most use, 900 s, yet it is absent from the allowed result,
        // so the ranked list leaves it out. com.b has no record and is absent too.
        used("com.android.vending", 900000L);

        usageAccess(AppOpsManager.MODE_IGNORED);
        presenter.loadUsageData(app);
        // Without access, every user app comes back in insertion order, com.android.vending
        // included.
        assertEquals(Arrays.asList("com.a", "com.b", "com.c", "com.android.vending", "com.d"), shownApps);

        shownApps.clear();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        presenter.loadUsageData(app);
        // With access, only apps that have records appear, ordered by foreground time: c 300 s, a
        // 200 s, d 100 s.
        assertEquals(Arrays.asList("com.c", "com.a", "com.d"), shownApps);
    }
}
