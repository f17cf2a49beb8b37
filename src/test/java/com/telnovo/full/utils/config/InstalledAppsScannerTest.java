/*
 * Installs fake packages through the shadow package manager and runs InstalledAppsScanner. Its
 * callback receives the full list, the system and user lists and the user count. The test checks
 * that FLAG_SYSTEM decides the split and that the user package com.example.testmtool is kept out
 * of the user list. It also checks that a user app's label goes into prefs and its icon into a
 * file.
 */
package com.telnovo.full.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.models.ImageSaver;
import com.telnovo.full.utils.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsScannerTest {

    private static void install(String packageName, String label, boolean system) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        // nonLocalizedLabel gives the label without any string resource, so the scanner reads
        // "Game" as given.
        info.nonLocalizedLabel = label;
        // FLAG_SYSTEM is the only flag set, so system apps and user apps differ only here.
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info;
        shadowOf(App.getInstance().getPackageManager()).installPackage(pkg);
    }

    private static boolean contains(List<InstalledApp> list, String packageName) {
        for (InstalledApp name : list) {
            if (packageName.equals(name.getPackageName())) return true;
        }
        return false;
    }

    @Test
    public void userAppsAreSplitFromSystemAppsAndRememberedWithTheirIcon() {
        install("com.example.game", "Game", false);
        install("com.example.testmtool", "Old tool", false);
        install("com.android.settings", "Settings", true);
        shadowOf(App.getInstance().getPackageManager()).setApplicationIcon("com.example.game", new ColorDrawable(Color.RED));

        final List<List<InstalledApp>> result = new ArrayList<>();
        // Single-element arrays let the lambda store the count. The asserts read them straight
        // after scanApps, so the callback must have run by then.
        final int[] userCount = new int[1];
        new InstalledAppsScanner(App.getInstance()).scanApps((all, system, user, count) -> {
            result.add(all);
            result.add(system);
            result.add(user);
            userCount[0] = count;
        });

        List<InstalledApp> system = result.get(1);
        List<InstalledApp> user = result.get(2);
        assertTrue(contains(user, "com.example.game"));
        assertFalse(contains(user, "com.example.testmtool"));
        assertTrue(contains(system, "com.android.settings"));
        assertEquals(user.size(), userCount[0]);
        // The full list's size equals system plus user, so those two lists account for all of it.
        assertEquals(system.size() + user.size(), result.get(0).size());

        // The label is saved under the package name followed by _app_name.
        assertEquals("Game", Prefs.getString("com.example.game_app_name"));
        File icon = new File(App.getInstance().getDir(ImageSaver.appIconsDirectory, Context.MODE_PRIVATE), "com.example.game");
        // The ColorDrawable set as the icon is written to a file named after the package, so a
        // length above zero shows it was saved.
        assertTrue(icon.length() > 0);
    }
}
