/*
 * Checks the uninstall screen, first end to end from Home and then through its presenter alone.
 * The end-to-end test installs seven packages with Robolectric's package manager, opens the
 * screen, and checks how the apps split between the five-icon top row and the grid below; it then
 * removes one package and expects the rows to shift once the activity resumes. The other tests
 * call refreshApps on a presenter built over a recording view, so `shown` and `total` hold exactly
 * what it reported. The boolean argument picks between ordering by foreground time and keeping the
 * list as set on App.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.models.InstalledApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppsPresenterTest {

    /**
     * Package names in the order showAppList received them; JUnit makes a new instance per test,
     * so the list starts empty each time.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Starts at -1 so a test where setTotalCount is never called cannot pass its count assertion
     * by accident.
     */
    private int total = -1;

    private final UninstallAppsView view = new UninstallAppsView() {
        @Override public void showInterstitial() {}
        @Override public void showAppList(List<InstalledApp> allAppsList) {
            for (InstalledApp app : allAppsList) shown.add(app.getPackageName());
        }
        @Override public void animateCount(int totalCount) {}
        @Override public void playEntrance(RelativeLayout layoutToAnim) {}
        @Override public void setTotalCount(int totalCount) { total = totalCount; }
        @Override public void createPresenter() {}
    };

    @Test
    public void fromHomeTheAppsRingListsTheAppsAndAnUninstalledOneLeavesTheRows() {
        PackageManager pm = App.getInstance().getPackageManager();
        for (int i = 1; i <= 7; i++) { // and the app itself
            install(pm, "com.example.app" + i);
        }
        ActivityController<MainActivity> controller = AppStarter.start();
        MainActivity main = controller.get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.root);
        // The click replaces the fragment in R.id.root, and idle runs that transaction so the cast
        // below finds the uninstall screen.
        home.getView().findViewById(R.id.appPb).performClick();
        AppStarter.idle();
        UninstallAppsFragment screen = (UninstallAppsFragment) main.getSupportFragmentManager().findFragmentById(R.id.root);

        // With usage access and no usage yet, the apps show in reverse; after the intro the count
        // runs up and the interstitial shows once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The screen is expected to show the user apps in reverse order, so reversing getUserApps
        // gives the expected sequence: the first five go to the top row and the remaining three,
        // indices 5 to 7, to the grid.
        List<String> installed = names(App.getInstance().getUserApps());
        Collections.reverse(installed);
        assertEquals(8, installed.size());
        assertEquals(installed.subList(0, 5), names(screen.topFiveAdapter.getApps()));
        assertEquals(installed.subList(5, 8), names(screen.allAppsAdapter.getApps()));
        assertEquals(View.VISIBLE, screen.progressContainer.getVisibility());
        assertEquals("8", screen.tvNumOfApps.getText().toString());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After another 10 s the latest dialog is still the dismissed one, which shows the
        // interstitial is not shown a second time.
        assertSame(ad, ShadowDialog.getLatestDialog());

        // Tapping the second top app opens the uninstaller; back from it, the app is gone and the
        // first app of the grid moves up into the top row
        screen.topFiveAppIconsRecyclerView.measure(0, 0);
        screen.topFiveAppIconsRecyclerView.layout(0, 0, 500, 100);
        screen.topFiveAppIconsRecyclerView.getChildAt(1).findViewById(R.id.ivAppIcon).performClick();
        Intent uninstall = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + installed.get(1), uninstall.getDataString());
        // Starting the delete intent removes nothing under Robolectric, so the test deletes the
        // package itself before returning to the screen.
        shadowOf(pm).deletePackage(installed.get(1));
        // Pausing and resuming is expected to make the screen reload the list.
        controller.pause().resume();
        // With index 1 gone, index 5 moves from the grid into the top row, the grid keeps 6 and 7,
        // and the count drops from 8 to 7.
        assertEquals(Arrays.asList(installed.get(0), installed.get(2), installed.get(3), installed.get(4), installed.get(5)),
                names(screen.topFiveAdapter.getApps()));
        assertEquals(installed.subList(6, 8), names(screen.allAppsAdapter.getApps()));
        assertEquals("7", screen.tvNumOfApps.getText().toString());
        assertFalse(names(App.getInstance().getUserApps()).contains(installed.get(1)));
    }

    @Test
    public void withUsageAccessTheLeastUsedComeFirstAndTheAppsOwnPackagesAreLeftOut() {
        App app = App.getInstance();
        // Sets the user app list directly, so the package manager plays no part in this test.
        app.setUserApps(new ArrayList<>(Arrays.asList(app("a.often"), app("b.most"), app("c.never"),
                app("d.testm.cleaner"), app("e.seldom"))));
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        usage(usm, "a.often", 50_000, now);
        usage(usm, "b.most", 90_000, now);
        usage(usm, "d.testm.cleaner", 70_000, now);
        usage(usm, "e.seldom", 1_000, now);
        // Has the most usage of all but is not in the user app list, so it must not appear in the
        // result.
        usage(usm, "not.in.list", 99_000, now);

        new UninstallAppsPresenter(view).refreshApps(app, true);

        // Traced by ascending foreground time: c.never has no stats and comes first at zero, then
        // e.seldom at 1000, a.often at 50000 and b.most at 90000; d.testm.cleaner is dropped,
        // which leaves a count of 4.
        assertEquals(Arrays.asList("c.never", "e.seldom", "a.often", "b.most"), shown);
        assertEquals(4, total);
    }

    @Test
    public void withoutUsageAccessTheAppsShowAsInstalled() {
        App app = App.getInstance();
        app.setUserApps(new ArrayList<>(Arrays.asList(app("a.one"), app("b.two.testm"), app("c.three"))));

        new UninstallAppsPresenter(view).refreshApps(app, false);

        // Without usage access the order given to setUserApps is kept, and b.two.testm stays in
        // the list.
        assertEquals(Arrays.asList("a.one", "b.two.testm", "c.three"), shown);
        assertEquals(3, total);
    }

    private static void install(PackageManager pm, String packageName) {
        // installPackage takes a PackageInfo; its ApplicationInfo repeats the same package name.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        shadowOf(pm).installPackage(pkg);
    }

    private static List<String> names(List<InstalledApp> apps) {
        List<String> names = new ArrayList<>();
        for (InstalledApp app : apps) names.add(app.getPackageName());
        return names;
    }

    private static InstalledApp app(String packageName) {
        // The label is only the upper-cased package name, which is enough to make it differ from
        // the package name.
        return new InstalledApp(packageName, packageName.toUpperCase());
    }

    private static void usage(UsageStatsManager usm, String packageName, long foreground, long now) {
        // Each record covers the 24 hours before now, ends 1 s ago and carries the given
        // foreground milliseconds; it is registered under INTERVAL_BEST.
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(now - 86_400_000L)
                .setLastTimeStamp(now - 1_000L)
                .setTotalTimeInForeground(foreground)
                .build());
    }
}
