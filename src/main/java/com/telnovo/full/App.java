/*
 * Keeps app-wide state in a static singleton that onCreate sets, so any code can reach it through
 * getInstance or getAppContext; both return null before onCreate runs. The data manager, Gson, the
 * score database and the package manager are built on first get and then reused. onCreate also
 * reads the three tests' first-run flags from Prefs and registers VisibilityTracker, which counts
 * started activities and clears appVisible when that count reaches zero. The analytics helpers
 * only write lines to the Android log under one tag.
 */
package com.telnovo.full;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.room.Room;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.data.ApiClient;
import com.telnovo.full.data.DataManager;
import com.telnovo.full.models.DeviceInfo;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.config.InstalledAppsScanner;
import com.telnovo.full.utils.database.ScoreDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Application: holds the app-wide state (the installed-app lists from the splash scan, the ad
 * placements, the device's names, the API and the score database), the first-run flags of the
 * three tests, whether the UI is up, and the analytics calls, which go to the log.
 */
public class App extends Application {

    /**
     * Every analytics helper writes under this tag, so all analytics lines can be filtered
     * together.
     */
    private static final String ANALYTICS_TAG = "Analytics";
    /** The cleaner app that the storage screen promotes. */
    private static final String CLEANER_PACKAGE = "com.boostercleaner.storage";

    /**
     * Set in onCreate. getStringRes and logResourceEvent dereference it, so calling them before
     * onCreate throws NullPointerException.
     */
    private static App instance;

    /** True when the app is built debuggable: dev backend, dev-mode entry, logging. */
    public static boolean isDebugBuild;
    /** When true, every request URL is shown in a toast (ApiClient). */
    public static boolean toastRequestUrls;

    private DeviceInfo deviceInfo;
    private Gson gson;
    private DataManager dataManager;
    private ScoreDatabase scoreDatabase;
    private PackageManager cachedPackageManager;
    /**
     * The full list from the scan. It is null until setAllApps is called, and removeApp edits it
     * in place.
     */
    private ArrayList<InstalledApp> allApps;
    private ArrayList<InstalledApp> userApps;
    private boolean appVisible;
    /**
     * The number of activities between onActivityStarted and onActivityStopped; VisibilityTracker
     * never lets it drop below zero.
     */
    private int startedActivities;
    /**
     * Read from Prefs in onCreate; the setters below change only this in-memory copy.
     */
    private boolean screenTestEnabled;
    private boolean selfieTestEnabled;
    private boolean videoTestEnabled;
    private int userAppsCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Tests the FLAG_DEBUGGABLE bit of the application's flags: with that bit set the result
        // is true, which turns DebugLog on in the next line.
        isDebugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Set before anything else in onCreate, so the logging in this method already follows the
        // build type.
        DebugLog.enabled = isDebugBuild;
        // Each flag is false when Prefs holds no stored value for its key.
        screenTestEnabled = Prefs.getBoolean(AppConstants.screenTestFirstTimeKey, false);
        selfieTestEnabled = Prefs.getBoolean(AppConstants.selfieTestFirstTimeKey, false);
        videoTestEnabled = Prefs.getBoolean(AppConstants.videoTestFirstTimeKey, false);
        deviceInfo = new DeviceInfo();
        // Registered last, so counting starts with the first activity that starts after the
        // application is created.
        registerActivityLifecycleCallbacks(new VisibilityTracker());
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static App getAppContext() {
        return instance;
    }

    public static String getStringRes(int resId) {
        return instance.getString(resId);
    }

    // ---- analytics: there is no analytics service here, each call goes to the log

    public static void logEvent(String screen, String action, String category, String label) {
        Log.i(ANALYTICS_TAG, "event screen=" + screen + " action=" + action + " category=" + category + " label=" + label);
    }

    /**
     * Writes the same line as logEvent, with the nonInteraction flag added.
     */
    public static void logEventAll(String screen, String action, String category, String label, boolean nonInteraction) {
        Log.i(ANALYTICS_TAG, "event (all) screen=" + screen + " action=" + action + " category=" + category
                + " label=" + label + " nonInteraction=" + nonInteraction);
    }

    public static void logResourceEvent(int screenRes, int actionRes, int categoryRes, int labelRes) {
        // Each of the four ids is turned into its string first; an unknown id makes getString
        // throw Resources.NotFoundException.
        logEvent(getStringRes(screenRes), getStringRes(actionRes), getStringRes(categoryRes), getStringRes(labelRes));
    }

    public static void logViewItem(String item) {
        Log.i(ANALYTICS_TAG, "view item=" + item);
    }

    public static void logBundleEvent(String name, Bundle bundle) {
        // The bundle is printed through its toString, so its contents appear as the platform
        // formats them.
        Log.i(ANALYTICS_TAG, "event " + name + " " + bundle);
    }

    public static void trackScreen(String name) {
        Log.i(ANALYTICS_TAG, "track " + name);
    }

    public static void logGoal(String goal, String name, String screen) {
        Log.i(ANALYTICS_TAG, "goal " + goal + " name=" + name + " screen=" + screen);
    }

    public static void logScreenGoal(String screen) {
        Log.i(ANALYTICS_TAG, "screen goal " + screen);
    }

    // ---- app-wide objects

    /** The device's names (market and code name) as the splash found them; never null. */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DataManager getDataManager() {
        // Built on first use with an API from ApiClient; later calls return the same manager.
        if (dataManager == null) {
            dataManager = new DataManager(ApiClient.createApi());
        }
        return dataManager;
    }

    /** The score history database (selfie, story and screen scores). */
    public synchronized ScoreDatabase getScoreDatabase() {
        // The method is synchronized, so two threads asking at once still build only one Room
        // database, stored under the name "score_database".
        if (scoreDatabase == null) {
            scoreDatabase = Room.databaseBuilder(this, ScoreDatabase.class, "score_database").build();
        }
        return scoreDatabase;
    }

    public FirebaseAuth getFirebaseAuth() {
        // Not cached here; each call asks FirebaseAuth for its shared instance.
        return FirebaseAuth.getInstance();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public PackageManager getCachedPackageManager() {
        // Fetched once and then reused for the life of the application.
        if (cachedPackageManager == null) {
            cachedPackageManager = getPackageManager();
        }
        return cachedPackageManager;
    }

    /** An installed app's icon, or null when the package is gone. */
    public Drawable getAppIcon(String packageName) {
        // Creates a new scanner on every call; the null for a missing package comes from the
        // scanner.
        return new InstalledAppsScanner(this).getAppIcon(packageName);
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    /** Whether the user has given this app usage access (needed for other apps' storage stats). */
    public boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Without the service the access cannot be checked, so it counts as not granted.
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the promoted cleaner app, or its store page when it is not installed. */
    public void openCleanerApp(Context context) {
        // This is null when the cleaner is not installed or has no launcher activity, and that
        // case falls through to the store link.
        Intent launch = getPackageManager().getLaunchIntentForPackage(CLEANER_PACKAGE);
        if (launch == null) {
            // A market: link that opens the store app's page for the package.
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CLEANER_PACKAGE));
        }
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // ActivityNotFoundException here means nothing handles the launch or store link, so it
            // retries with the web store page; a failure of that second start is not caught.
            context.startActivity(launch);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + CLEANER_PACKAGE));
            if (!(context instanceof Activity)) {
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(web);
        }
    }

    // ---- installed apps (set by the splash scan): all apps, and the user's own apps

    public ArrayList<InstalledApp> getAllApps() {
        return allApps;
    }

    public void setAllApps(ArrayList<InstalledApp> allApps) {
        this.allApps = allApps;
    }

    public ArrayList<InstalledApp> getUserApps() {
        return userApps;
    }

    public void setUserApps(ArrayList<InstalledApp> userApps) {
        this.userApps = userApps;
    }

    /** Drops an uninstalled package from both app lists. */
    public void removeApp(String packageName) {
        // Both lists are searched because a user app is also in the full list; removePackage skips
        // a list that is still null.
        removePackage(userApps, packageName);
        removePackage(allApps, packageName);
    }

    private static void removePackage(List<InstalledApp> list, String packageName) {
        if (list == null) {
            return;
        }
        // Iterator.remove lets entries be dropped during the walk without a
        // ConcurrentModificationException. Every matching entry is removed, so duplicates go too.
        for (Iterator<InstalledApp> it = list.iterator(); it.hasNext(); ) {
            if (packageName.equals(it.next().getPackageName())) {
                it.remove();
            }
        }
    }

    /** The number of user apps the splash's installed-apps scan found. */
    public void setUserAppsCount(int userAppsCount) {
        this.userAppsCount = userAppsCount;
    }

    // ---- ad placements from the server: handed to the ad manager, which picks from them

    public void setAdPlacements(List<ItemDetail> adPlacements) {
        // The placements are not kept here; the AdManager singleton holds them.
        AdManager.getInstance().setPlacements(adPlacements);
    }

    // ---- UI state

    public boolean isAppVisible() {
        return appVisible;
    }

    public void setAppVisible(boolean appVisible) {
        this.appVisible = appVisible;
    }

    // ---- the tests' first-run flags: set once the test's intro dialog was seen

    public boolean isScreenTestEnabled() {
        return screenTestEnabled;
    }

    public void setScreenTestEnabled(boolean enabled) {
        screenTestEnabled = enabled;
    }

    public boolean isSelfieTestEnabled() {
        return selfieTestEnabled;
    }

    public void setSelfieTestEnabled(boolean enabled) {
        selfieTestEnabled = enabled;
    }

    public boolean isVideoTestEnabled() {
        return videoTestEnabled;
    }

    public void setVideoTestEnabled(boolean enabled) {
        videoTestEnabled = enabled;
    }

    /** The app stops being visible when its last started activity stops. */
    private class VisibilityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Each start adds one, so overlapping activities during a screen change keep the count
            // above zero.
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so a stop without a matching start cannot drive the count negative.
            // For example, two starts followed by two stops give 0, and the app is marked not
            // visible. This tracker only clears appVisible; it becomes true only through
            // setAppVisible.
            startedActivities--;
            if (startedActivities <= 0) {
                startedActivities = 0;
                appVisible = false;
            }
        }

        /**
         * The remaining callbacks are empty because only starts and stops affect the count.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
