/*
 * Drives the hardware screen end to end through MainActivity. It fakes the device's memory and
 * both cameras' picture sizes, opens the screen, answers the camera permission and reads the
 * figures back from the fragment in the root container. On the first visit the permission is
 * refused, so the camera rows must read as not available while the other figures still show. A
 * return from Home with the permission granted must then show megapixel figures. Both helpers act
 * on whatever fragment currently sits in the root container, so each assertion depends on the open
 * or back step before it having run.
 */
package com.telnovo.full.fragments.fragment_hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.fragments.fragment_home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The hardware screen as the drawer's "Device hardware" item opens it, on a given device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HardwareFragmentTest {

    private final App app = App.getInstance();

    /** The user answers the camera permission Dexter's activity asks; the app comes back to the front. */
    private static void answer(ActivityController<MainActivity> main, boolean grant) {
        Screens.answerPermissions(grant);
        main.pause().resume();
        AppStarter.idle();
    }

    /**
     * Throws if no fragment is in the root container or the id isn't a TextView, so it is only
     * called once the hardware screen is shown.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.getSupportFragmentManager().findFragmentById(R.id.root).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheDevicesFiguresAndTheCamerasOnlyWithThePermission() {
        ActivityController<MainActivity> controller = AppStarter.start();
        MainActivity main = controller.get();
        // 3 GB of RAM, a 4160x3120 main camera and a 1600x1200 front one
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 is 3 × 1,073,741,824 bytes, which the screen must report as "3 GB".
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 4160x3120 is 12,979,200 pixels, expected as 13MP; 1600x1200 is 1,920,000 pixels,
        // expected as 1.9MP.
        Camera.open(0).getParameters().set("picture-size-values", "4160x3120,640x480");
        Camera.open(1).getParameters().set("picture-size-values", "1600x1200");

        main.openHardwareInfo();
        AppStarter.idle();
        answer(controller, false);
        assertEquals(app.getString(R.string.non_available), text(main, R.id.mainCameraParam));
        assertEquals(app.getString(R.string.non_available), text(main, R.id.frontCameraParam));
        // Only the format of the clock figure is checked, since no value for it is set here.
        assertTrue(text(main, R.id.processorParam), text(main, R.id.processorParam).matches("\\d+\\.\\d+ GHz"));
        assertEquals(Build.VERSION.RELEASE, text(main, R.id.osParam));
        assertEquals("360x640", text(main, R.id.resolutionParam));
        // From the w360dp-h640dp-mdpi qualifiers: mdpi is 160 dpi, the diagonal is √(360² + 640²)
        // ≈ 734.3 px, and 734.3 / 160 ≈ 4.59, printed as 4.6 inches.
        assertEquals("4.6 inches", text(main, R.id.sizeParam));
        assertEquals("160 PPI", text(main, R.id.densityParam));
        assertEquals("3 GB", text(main, R.id.ramParam));
        assertTrue(text(main, R.id.hardwareSubTitle).endsWith(Build.VERSION.RELEASE));
        assertEquals(app.getString(R.string.young_and_beautiful), text(main, R.id.hardwareTitle));

        // The Booster Cleaner line opens its store page
        main.getSupportFragmentManager().findFragmentById(R.id.root).getView().findViewById(R.id.confirmPhoto).performClick();
        boolean store = false;
        // Drains every started activity, since the permission flow may have queued others before
        // the store page. String.valueOf turns a missing data string into "null", which simply
        // fails the prefix test.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            store |= String.valueOf(next.getDataString()).startsWith("market://details?id=");
        }
        assertTrue(store);

        // Back to Home, and in again granting the camera
        main.getSupportFragmentManager().findFragmentById(R.id.root).getView().findViewById(R.id.goBackBtn).performClick();
        AppStarter.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.root) instanceof HomeFragment);
        main.openHardwareInfo();
        AppStarter.idle();
        answer(controller, true);
        assertEquals("13MP", text(main, R.id.mainCameraParam));
        assertEquals("1.9MP", text(main, R.id.frontCameraParam));
    }
}
