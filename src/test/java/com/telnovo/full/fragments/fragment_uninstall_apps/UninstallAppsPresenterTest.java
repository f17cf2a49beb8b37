package com.telnovo.full.fragments.fragment_uninstall_apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.widget.RelativeLayout;

import com.telnovo.full.App;
import com.telnovo.full.models.DeviceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppsPresenterTest {

    private final List<String> shown = new ArrayList<>();
    private int total = -1;

    private final UninstallAppsView view = new UninstallAppsView() {
        @Override public void showInterstitial() {}
        @Override public void showAppList(List<DeviceName> allAppsList) {
            for (DeviceName app : allAppsList) shown.add(app.getMarketName());
        }
        @Override public void animateCount(int totalCount) {}
        @Override public void playEntrance(RelativeLayout layoutToAnim) {}
        @Override public void setTotalCount(int totalCount) { total = totalCount; }
        @Override public void createPresenter() {}
    };

    @Test
    public void withUsageAccessTheLeastUsedComeFirstAndTheAppsOwnPackagesAreLeftOut() {
        App app = App.getInstance();
        app.setActiveList(new ArrayList<>(Arrays.asList(app("a.often"), app("b.most"), app("c.never"),
                app("d.testm.cleaner"), app("e.seldom"))));
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        usage(usm, "a.often", 50_000, now);
        usage(usm, "b.most", 90_000, now);
        usage(usm, "d.testm.cleaner", 70_000, now);
        usage(usm, "e.seldom", 1_000, now);
        usage(usm, "not.in.list", 99_000, now);

        new UninstallAppsPresenter(view).refreshApps(app, true);

        assertEquals(Arrays.asList("c.never", "e.seldom", "a.often", "b.most"), shown);
        assertEquals(4, total);
    }

    @Test
    public void withoutUsageAccessTheAppsShowAsInstalled() {
        App app = App.getInstance();
        app.setActiveList(new ArrayList<>(Arrays.asList(app("a.one"), app("b.two.testm"), app("c.three"))));

        new UninstallAppsPresenter(view).refreshApps(app, false);

        assertEquals(Arrays.asList("a.one", "b.two.testm", "c.three"), shown);
        assertEquals(3, total);
    }

    private static DeviceName app(String packageName) {
        return new DeviceName(packageName, packageName.toUpperCase());
    }

    private static void usage(UsageStatsManager usm, String packageName, long foreground, long now) {
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(now - 86_400_000L)
                .setLastTimeStamp(now - 1_000L)
                .setTotalTimeInForeground(foreground)
                .build());
    }
}
