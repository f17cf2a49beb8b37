/*
 * Presenter that loads the user's installed apps from App and hands them to the view through
 * showAppList and setTotalCount. With access granted, queryUsageStats aggregates five years of
 * usage stats and sorts them by foreground time. It then passes an ordered map keyed by package to
 * filterAndShow. Without access, filterAndShow receives null and passes a copy of the list in its
 * original order. The presenter also forwards animation and ad requests to the view.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.widget.RelativeLayout;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class UninstallAppsPresenter extends BasePresenter {

    private UninstallAppsView view;

    public UninstallAppsPresenter(UninstallAppsView view) {
        this.view = view;
    }

    /**
     * Usage stats require API 21, so older devices take the plain path even when hasAccess is
     * true.
     */
    protected void refreshApps(Context context, boolean hasAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasAccess) {
            queryUsageStats(context, App.getInstance().getUserApps());
        } else {
            filterAndShow(App.getInstance().getUserApps(), null);
        }
    }


    public void showInterstitialAd() {
        view.showInterstitial();
    }

    private void queryUsageStats(Context context, List<InstalledApp> allAppsList) {
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            // The number of milliseconds in five years
            long fiveYearInMilliSecond = TimeUnit.DAYS.toMillis(1825);
            Date today = new Date();
            long fiveYearAgo = today.getTime() - fiveYearInMilliSecond;
            // queryAndAggregateUsageStats merges stats per package name, so each package appears
            // at most once in the map.
            Map<String, UsageStats> statsMap = usageStatsManager.queryAndAggregateUsageStats(fiveYearAgo, today.getTime());
            UsageStats[] usageStatsArray = (statsMap.values().toArray(new UsageStats[0]));
            ArrayList<UsageStats> usageStatsList = new ArrayList<>(Arrays.asList(usageStatsArray));
            // Most used first
            Collections.sort(usageStatsList, new Comparator<UsageStats>() {
                @Override
                public int compare(UsageStats o1, UsageStats o2) {
                    return Long.compare(o2.getTotalTimeInForeground(), o1.getTotalTimeInForeground());
                }
            });
            // LinkedHashMap keeps the sorted insertion order, which filterAndShow relies on when
            // it iterates keySet.
            Map<String, UsageStats> packageStatsWithUsage = new LinkedHashMap<>();

            for (UsageStats usageStats : usageStatsList) {
                packageStatsWithUsage.put(usageStats.getPackageName(), usageStats);
            }
            filterAndShow(allAppsList, packageStatsWithUsage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void filterAndShow(List<InstalledApp> list, Map<String, UsageStats> statsWithUsage) {

        if (statsWithUsage != null) {
            ArrayList<InstalledApp> appsToShow = new ArrayList<>();
            Set<String> stringSet = statsWithUsage.keySet();
            // Apps with usage data first, in usage order, leaving out this app's own packages
            for (String packageWithUsage : stringSet) {
                for (InstalledApp appObj : list) {
                    if (packageWithUsage.equals(appObj.getPackageName()) && !appObj.getPackageName().contains("testm")) {
                        appsToShow.add(appObj);
                    }
                }
            }
            // Installed apps with no usage entry are added next, in the order App returned them.
            for (InstalledApp appObj : list) {
                if (!stringSet.contains(appObj.getPackageName()) && !appObj.getPackageName().contains("testm")) {
                    appsToShow.add(appObj);
                }
            }
            // Reversing puts apps without usage first and the most used app last. Example: usage
            // order A, B plus unused C gives A, B, C, which reverses to C, B, A.
            Collections.reverse(appsToShow);

            view.showAppList(appsToShow);
            view.setTotalCount(appsToShow.size());
        } else {
            // new ArrayList copies the references, so removals the fragment makes in this list
            // leave App's list unchanged.
            List<InstalledApp> appsToShow = new ArrayList<>(list);
            Collections.copy(appsToShow, list);
            view.showAppList(appsToShow);
            view.setTotalCount(appsToShow.size());
        }
    }

    public void playEntrance(RelativeLayout layoutToAnim) {
        view.playEntrance(layoutToAnim);
    }

    public void animateAppCount(int totalCount) {
        view.animateCount(totalCount);
    }
}
