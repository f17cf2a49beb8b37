/*
 * Robolectric unit tests of the App singleton: removing a package from both of its app lists,
 * reading usage access from the AppOps mode, and dropping its visible flag once the only activity
 * stops. Each test sets the state it needs directly, then asserts through App's getters.
 */
package com.telnovo.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.telnovo.full.models.InstalledApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void anUninstalledPackageLeavesBothAppLists() {
        App app = App.getInstance();
        // The lists are wrapped in ArrayList because Arrays.asList gives a fixed-size list, which
        // couldn't shrink if App removed entries in place.
        app.setAllApps(new ArrayList<>(Arrays.asList(new InstalledApp("a.b", "A"), new InstalledApp("c.d", "C"))));
        app.setUserApps(new ArrayList<>(Arrays.asList(new InstalledApp("a.b", "A"))));

        app.removeApp("a.b");

        assertEquals(1, app.getAllApps().size());
        assertEquals("c.d", app.getAllApps().get(0).getPackageName());
        assertTrue(app.getUserApps().isEmpty());
    }

    @Test
    public void usageAccessFollowsTheAppOpsMode() {
        App app = App.getInstance();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this process's uid and the app's package; MODE_IGNORED must read as
        // no access and MODE_ALLOWED as access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(app.hasUsageStatsPermission());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(app.hasUsageStatsPermission());
    }

    @Test
    public void theAppStopsBeingVisibleWhenItsLastActivityStops() {
        App app = App.getInstance();
        // setup drives the activity to resumed, so pause then stop is its real way out of view,
        // with no other activity left showing.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        app.setAppVisible(true);
        controller.pause().stop();
        assertFalse(app.isAppVisible());
    }
}
