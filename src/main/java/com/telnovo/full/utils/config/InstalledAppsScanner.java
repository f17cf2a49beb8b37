/*
 * Lists installed applications through the app's cached PackageManager and sorts them into system
 * and user lists. It then calls the caller's callback once, synchronously on the calling thread,
 * with both lists, their combination and the user count. For each user app not seen before, it
 * stores the package name and label in Prefs and saves the app icon as a bitmap file named after
 * the package. That storing work happens only on the first scan that finds the app.
 */
package com.telnovo.full.utils.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.models.ImageSaver;
import com.telnovo.full.models.storage_models.PackageInfoStruct;
import com.telnovo.full.utils.ImageUtils;
import com.telnovo.full.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsScanner {
    Context context;
    public ArrayList<PackageInfoStruct> packages = new ArrayList<>();

    public interface AppsCallBack {
        /**
         * allList holds the system apps first, then the user apps, each in PackageManager order.
         */
        void onAppsLoaded(ArrayList<InstalledApp> allList, ArrayList<InstalledApp> systemAppList, ArrayList<InstalledApp> userAppList, int userAppsQuantity);
    }

    public InstalledAppsScanner(Context context) {
        this.context = context;
    }

    public void scanApps(AppsCallBack callBack) {
        ArrayList<InstalledApp> allList = new ArrayList<InstalledApp>();
        ArrayList<InstalledApp> systemAppList = new ArrayList<InstalledApp>();
        ArrayList<InstalledApp> userAppList = new ArrayList<InstalledApp>();

        final PackageManager pm = App.getInstance().getCachedPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns packages whose data was kept on uninstall, so they
        // can appear in the lists.
        final List<ApplicationInfo> installedAppsList = pm.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_UNINSTALLED_PACKAGES);

        for (final ApplicationInfo packageInfo : installedAppsList) {
            // FLAG_SYSTEM is bit value 1, so the masked flags equal 1 only for system apps; these
            // are listed without any storing.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                InstalledApp installedApp = new InstalledApp(packageInfo.packageName, String.valueOf(packageInfo.loadLabel(pm)));
                systemAppList.add(installedApp);
            } else {
                final String packageName = packageInfo.packageName;
                // User apps with a null package name or one containing "testm" are left out of
                // every list.
                if (packageName != null && !packageName.contains("testm")) {
                    InstalledApp installedApp = new InstalledApp(packageName, String.valueOf(packageInfo.loadLabel(pm)));
                    userAppList.add(installedApp);

                    // First time this app is seen: store its package, label and icon
                    if (!Prefs.contains(packageName + "_shpref_package_key")) {
                        Prefs.put(installedApp.getPackageName() + "_shpref_package_key", packageName);
                        Prefs.put(installedApp.getPackageName() + "_app_name", installedApp.getLabel());

                        Drawable drawable = getAppIcon(installedApp.getPackageName());
                        Bitmap bitmap = ImageUtils.toBitmap(drawable);
                        ImageSaver imageSaver = new ImageSaver(context);
                        imageSaver.setFileName(packageName);
                        imageSaver.setDirectoryName(ImageSaver.appIconsDirectory);
                        imageSaver.save(bitmap);
                        // A Prefs entry keyed by the bare package name is removed when the app's
                        // data is first stored.
                        if (Prefs.contains(packageName)) {
                            Prefs.remove(packageName);
                        }
                    }
                }
            }
        }
        allList.addAll(systemAppList);
        allList.addAll(userAppList);
        callBack.onAppsLoaded(allList, systemAppList, userAppList, userAppList.size());
    }

    /**
     * Uses the app's regular PackageManager and returns null when the package is not found;
     * scanApps passes that result straight to ImageUtils.toBitmap.
     */
    public Drawable getAppIcon(String packageName) {
        Drawable drawable;
        try {
            drawable = App.getInstance().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            drawable = null;
        }

        return drawable;
    }

}
