/*
 * Presenter for the battery screen. It estimates time left from battery capacity and charge, and
 * picks which installed user apps to list by foreground time. loadUsageData either queries five
 * years of aggregated usage stats or, before Lollipop or without permission, passes all user apps
 * through unfiltered; both paths end in view.showTopApps. The view calls computeHourEstimates
 * before getHourEstimates, and kill requests return to the view through onKillAppRequested and
 * onAppKilled.
 */
package com.telnovo.full.fragments.fragment_battery;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.battery.BatteryHelper;

import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BatteryPresenter extends BasePresenter implements BatteryCallbacks {

    private BatteryView view;
    private List<InstalledApp> appUsages;
    /**
     * Keys 1 to 3 map to formatted hh:mm strings. Null until computeHourEstimates first runs, and
     * replaced by a new map on each call.
     */
    private HashMap<Integer, String> hourEstimates;
    private long refreshIntervalMs = 100;
    long lastUpdateMs = 0;
    BatteryPresenter(BatteryView view) {
        this.view = view;
    }

    /**
     * Turns decimal hours into hh:mm by taking two decimal digits as hundredths and scaling them
     * to minutes. For example, 16.667 gives hours 16 and hundredths (int)1666.8 % 100 = 66. The
     * compound assignment truncates 66 * 0.60 to 39, so the result is 16:39.
     */
    private String formatDuration(double duration) {

        int hours = (int)(duration);
        // Adding 0.001 before truncation lifts values just under a hundredth boundary; for
        // example, 0.29999 becomes 30 hundredths instead of 29.
        int minutes = (int)((duration + 0.001) * 100.0) % 100;
        minutes *= 0.60;

        String hoursText = (hours < 10 ? "0" : "") + hours;
        String minutesText = (minutes < 10 ? "0" : "") + minutes;

        if(minutes > 0)
            return String.format(Locale.ENGLISH, "%s:%s", hoursText , minutesText);
        else
            return String.format(Locale.ENGLISH, "%s:00", hoursText);
    }

    protected void loadUsageData(Context context) {

        appUsages=App.getInstance().getUserApps();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && App.getInstance().hasUsageStatsPermission()) {
            queryUsageStats(context, appUsages);
        } else {
            filterAndShowApps(appUsages,null);
        }
    }

    /**
     * Multiplies capacity by the charge fraction; for example, 3000 at 50% gives 1500. It then
     * divides by 90, 200 and 275 for keys 1 to 3, so 1500 gives 16:39, 07:30 and 05:27.
     */
    protected void computeHourEstimates(Context context) {
        hourEstimates = new HashMap<>();

        double capacity = Double.valueOf(BatteryHelper.getBatteryCapacity(context));
        double percent = getBatteryPercent(context) / 100f;
        double energyAmp = capacity * percent;

        hourEstimates.put(1, formatDuration(energyAmp / 90f));
        hourEstimates.put(2, formatDuration(energyAmp / 200f));
        hourEstimates.put(3, formatDuration(energyAmp / 275f));
    }

    protected Map<Integer, String> getHourEstimates() {
        return hourEstimates;
    }

    public void requestInterstitial() {
        view.showInterstitial();
    }

    public void onAppKillRequested(int position, InstalledApp installedApp) {
        view.onKillAppRequested(position, installedApp);
    }

    /**
     * Sends the view into its permission check, which then calls loadUsageData.
     */
    public void refreshAfterSetup() {
        view.ensureUsageAccess();
    }

    private void queryUsageStats(Context context, List<InstalledApp> appUsages) {

        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            // The window is 1825 days in milliseconds, ending now; the query merges stats per
            // package over that window.
            long fiveYears = TimeUnit.DAYS.toMillis(1825);
            Date date = new Date();
            Map<String, UsageStats> totalStats = usageStatsManager.queryAndAggregateUsageStats(date.getTime() - fiveYears, date.getTime());
            if (totalStats.size() > 0) {
                DebugLog.info("LPU", "queryUsageStats size: " + totalStats.size());
            }

            // Copies the map's values into a list. The else branch takes element i from the values
            // array, so the list has one entry per map entry.
            List<UsageStats> usageStatsList = new ArrayList<>();
            for (int i = 0; i < totalStats.size(); i++) {
                UsageStats stats;
                if ((stats = totalStats.get(i)) != null) {
                    usageStatsList.add(stats);
                } else {
                    usageStatsList.add((UsageStats) totalStats.values().toArray()[i]);
                }
            }

            // most used apps first
            Collections.sort(usageStatsList,
                    (obj1, obj2) -> Long.compare(obj2.getTotalTimeInForeground(), obj1.getTotalTimeInForeground()));

            // LinkedHashMap keeps the descending foreground-time order and skips packages signed
            // with the platform key. A package seen twice keeps its first position.
            Map<String, UsageStats> stats = new LinkedHashMap<>();
            for (UsageStats us : usageStatsList) {
                if (!isSystemSigned(us.getPackageName(),context)){
                    stats.put(us.getPackageName(), us);
                }
            }

            filterAndShowApps(appUsages, stats);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a usage map, kept apps follow the map's order; for example, map order [b, a] turns
     * installed [a, b, c] into [b, a] when c has no stats. With a null map, every installed app is
     * shown in its given order.
     */
    private void filterAndShowApps(List<InstalledApp> installedApps, Map<String, UsageStats> usageStats) {
        if (usageStats != null) {
            List<InstalledApp> activeApps = new ArrayList<>();
            for (InstalledApp installedApp : installedApps) {
                // Excludes the package installer and the Play Store, and keeps only apps with
                // usage stats.
                if (!installedApp.getPackageName().contains("packageinstaller") && !installedApp.getPackageName()
                                    .contains("com.android.vending")
                        && usageStats.containsKey(installedApp.getPackageName())) {
                    activeApps.add(installedApp);
                }
            }

            // Most used first, in the order of the usage map.
            List<String> usageOrder = new ArrayList<>(usageStats.keySet());
            // indexOf is never -1 here, since every kept app is a key of the map.
            Collections.sort(activeApps, (a, b) -> Integer.compare(usageOrder.indexOf(a.getPackageName()), usageOrder.indexOf(b.getPackageName())));
            view.showTopApps(activeApps);
        } else {
            view.showTopApps(installedApps);
        }
    }

    protected int getBatteryPercent(Context context) {
        EasyBatteryMod easyBatteryMod = new EasyBatteryMod(context);
        return easyBatteryMod.getBatteryPercentage();

    }

    /**
     * Gives whole hours per app slot. The int cast binds before the division, so the division is
     * integer. For example, 1500 gives 6, 6, 7 and 8 for counters 1, 2, 3 and any other value,
     * followed by the localized hours string.
     */
    protected String formatHoursLeft(int appCounter, Context context) {
        double capacity = Double.valueOf(BatteryHelper.getBatteryCapacity(context));
        double percent = getBatteryPercent(context) / 100f;
        double energyAmp = capacity * percent;
        String timeLeft;
        switch (appCounter) {
            case 1:
                timeLeft = String.valueOf((int) energyAmp / 250);
                break;
            case 2:
                timeLeft = String.valueOf((int) energyAmp / 235);
                break;
            case 3:
                timeLeft = String.valueOf((int) energyAmp / 210);
                break;
            default:
                timeLeft = String.valueOf((int) energyAmp / 185);
                break;
        }

        return String.format("%s %s", timeLeft, context.getString(R.string.hours));
    }

    /**
     * Compares the package's first signature with the first signature of the android platform
     * package. A package that cannot be found counts as not system signed, so its stats are kept.
     */
    private boolean isSystemSigned(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo sys = null;
        PackageInfo app = null;
        try {
            app = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return app != null && app.signatures != null && sys.signatures[0].equals(app.signatures[0]);
    }

    /**
     * Asks ActivityManager to kill the package's background processes and reports failures through
     * ErrorReporter. view.onAppKilled runs even when the app or its name is null or the call
     * fails, so the row is removed either way.
     */
    public void killBackgroundApp(final int position, final InstalledApp installedApp) {
        if(installedApp!=null) {
            String processName = installedApp.getPackageName();
            if (processName != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    try {
                        activityManager.killBackgroundProcesses(processName);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }
            view.onAppKilled(position);
    }

}
