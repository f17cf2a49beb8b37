/*
 * Covers the screen for data an uninstalled app leaves in external storage. A package-removal
 * broadcast is handed to the manifest's receiver, which starts ClearUninstalledAppDataActivity.
 * That screen shows the app's name, icon and data size, deletes the folder on confirm and keeps it
 * on cancel. The package is deleted before the screen opens, so each test first installs it and
 * runs InstalledAppsScanner, and the name and icon come from what that scan recorded. The leftover
 * folder sits at Android/data/<package> under the external storage directory.
 */
package com.telnovo.full.activities.clear_uninstalled_app_data_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.config.InstalledAppsScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClearUninstalledAppDataActivityTest {

    /**
     * One package name serves for the install, the leftover folder path and the intent extras.
     */
    private static final String PACKAGE = "com.example.game";

    /** An app the splash's installed-apps scan saw (it keeps the app's name and icon). */
    private static void installAndScan() {
        // nonLocalizedLabel gives the package the label "Game" without any string resource.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = PACKAGE;
        info.nonLocalizedLabel = "Game";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PACKAGE;
        pkg.applicationInfo = info;
        shadowOf(App.getInstance().getPackageManager()).installPackage(pkg);
        // The icon is a plain ColorDrawable, while the screen later holds a BitmapDrawable, so the
        // icon reaches the screen in bitmap form.
        shadowOf(App.getInstance().getPackageManager()).setApplicationIcon(PACKAGE, new ColorDrawable(Color.RED));
        // The callback ignores the counts; the scan is run only for what it records about the
        // package.
        new InstalledAppsScanner(App.getInstance()).scanApps((all, system, user, count) -> { });
    }

    @Test
    public void uninstallingAnAppOffersToClearTheDataItLeftAndClearDeletesIt() throws Exception {
        installAndScan();
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/data/" + PACKAGE);
        // mkdirs returns false if the folder cannot be made or already exists, so the assertion
        // also ensures a freshly made folder.
        assertTrue(new File(leftover, "cache").mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(leftover, "cache/level.dat"))) {
            // 4096 zero bytes give the folder a non-zero size, which makes the size text visible;
            // the second test's empty folder hides it.
            out.write(new byte[4096]);
        }

        // The system's broadcast when the app is uninstalled, handed to the receivers the manifest
        // registers for it (Robolectric's own delivery ignores the filters' data schemes)
        shadowOf(App.getInstance().getPackageManager()).deletePackage(PACKAGE);
        // The data Uri carries the package name after the package scheme, which is the form the
        // removal broadcast has.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + PACKAGE));
        List<ResolveInfo> receivers = App.getInstance().getPackageManager().queryBroadcastReceivers(removed, 0);
        // Exactly one manifest receiver must answer the fully-removed action for this Uri.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(App.getInstance(), removed);

        // The receiver starts the screen through the application context, so the intent is read
        // from the application's queue.
        Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ClearUninstalledAppDataActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the receiver's own intent so it sees the extras the receiver
        // put there.
        ClearUninstalledAppDataActivity activity = Robolectric.buildActivity(ClearUninstalledAppDataActivity.class, started).setup().get();

        assertEquals("Game", ((TextView) activity.findViewById(R.id.tvUninstalledAppName)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.ivUninstalledAppIcon)).getDrawable() instanceof BitmapDrawable);
        TextView size = activity.findViewById(R.id.tvSizeOfData);
        assertEquals(View.VISIBLE, size.getVisibility());
        // The pattern pins only the wording and a leading digit, not the size unit.
        assertTrue(size.getText().toString(), size.getText().toString().matches("Clean \\d.* from unnecessary files"));

        // Confirming removes the whole folder, including the nested cache file.
        activity.findViewById(R.id.btnClearData).performClick();
        assertFalse(leftover.exists());
        assertEquals("Data has been deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheDataAndAnAppTheScanNeverSawOpensNothing() throws IOException {
        installAndScan();
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/data/" + PACKAGE);
        assertTrue(leftover.mkdirs());
        // The screen is built directly with the package in the appData extra, skipping the
        // broadcast.
        Intent forScanned = new Intent(App.getInstance(), ClearUninstalledAppDataActivity.class).putExtra("appData", PACKAGE);
        ClearUninstalledAppDataActivity activity = Robolectric.buildActivity(ClearUninstalledAppDataActivity.class, forScanned).setup().get();
        // An empty folder: no size text, the buttons still work
        assertEquals(View.GONE, activity.findViewById(R.id.tvSizeOfData).getVisibility());
        activity.findViewById(R.id.btnCancelClearData).performClick();
        // Cancel leaves the folder in place and still closes the screen.
        assertTrue(leftover.exists());
        assertTrue(activity.isFinishing());

        // For a package the scan never recorded, the activity finishes itself during setup and
        // shows nothing.
        Intent forUnknown = new Intent(App.getInstance(), ClearUninstalledAppDataActivity.class).putExtra("appData", "com.example.unknown");
        assertTrue(Robolectric.buildActivity(ClearUninstalledAppDataActivity.class, forUnknown).setup().get().isFinishing());
    }
}
