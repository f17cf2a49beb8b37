/*
 * Tests PermissionHelper's camera-and-storage request under Robolectric by driving the Dexter
 * library by hand. request() calls the helper and then builds the DexterActivity it tried to
 * start, so that Dexter asks the system. deny() answers that system request with denials, which
 * makes the helper show an AlertDialog that tap() drives. startedSettings() searches the host
 * activity's started-for-result intents for the app details screen. The outcome reaches the tests
 * only through the shared result listener, which appends to outcome. Every Dexter activity built
 * goes into dexters so that tearDown can destroy it.
 */
package com.telnovo.full.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Gets one token per callback, so an empty string means no callback fired and a repeated token
     * means one fired twice.
     */
    private final StringBuilder outcome = new StringBuilder();
    private final PermissionHelper.PermissionRequestResult result = new PermissionHelper.PermissionRequestResult() {
        @Override
        public void onGranted() {
            outcome.append("granted;");
        }

        @Override
        public void onDenied() {
            outcome.append("denied;");
        }
    };
    private Activity activity;
    /**
     * Dexter activities still alive. finish() takes one out of this list before destroying it, so
     * tearDown never destroys the same controller a second time.
     */
    private final List<ActivityController<DexterActivity>> dexters = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Dexter allows one request at a time until its activity is gone.
        for (ActivityController<DexterActivity> dexter : dexters) {
            dexter.destroy();
        }
        // Destroying posts work to the main looper, and idling lets that work run before the next
        // test starts a request.
        idle();
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted callbacks and dialog work run only when a
        // test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the camera and storage permissions and brings up Dexter's own activity. */
    private ActivityController<DexterActivity> request() {
        PermissionHelper.requestPermissions(activity,
                new PermissionHelper.PermissionTypes[]{PermissionHelper.PermissionTypes.CAMERA, PermissionHelper.PermissionTypes.STORAGE}, result);
        // Runs the helper's posted work so that Dexter's start of its activity gets recorded.
        idle();
        Intent dexter = shadowOf(application).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it. Building and creating the
        // activity from that intent is what makes Dexter issue the system permission request.
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, dexter).create();
        dexters.add(controller);
        idle();
        return controller;
    }

    private void finish(ActivityController<DexterActivity> dexter) {
        dexters.remove(dexter);
        dexter.destroy();
        idle();
    }

    /** The user answers Dexter's system permission request with a denial. */
    private static void deny(DexterActivity dexter) {
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // Gives one result per permission asked, all denied. Unless a test has set rationale
        // flags, the tests show that the helper then treats the denial as permanent.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
    }

    /** The app settings screen, if one was started for a result. */
    private ShadowActivity.IntentForResult startedSettings() {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.intent.getAction()));
        return started;
    }

    /** Taps a button of the latest alert dialog. */
    private static void tap(int button) {
        // Acts on the most recently shown dialog, so a dialog must already be showing when this is
        // called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void grantedPermissionsAreReportedGranted() {
        // Both permissions are held beforehand, so no system prompt is needed and exactly one
        // onGranted is expected.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        request();

        assertEquals("granted;", outcome.toString());
    }

    @Test
    public void permanentlyDeniedLeadsToSettingsOrDenied() {
        ActivityController<DexterActivity> dexter = request();
        deny(dexter.get());

        // No rationale any more: the dialog (with the first type's rationale) offers the settings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.telnovo.full.R.string.camera_permission_message), shadowOf(dialog).getMessage().toString());
        tap(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = startedSettings();
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        // The settings screen must be started with exactly this request code on the host activity.
        assertEquals(101, settings.requestCode);
        // Opening the settings screen fires no callback by itself.
        assertEquals("", outcome.toString());
        // Dexter takes one request at a time, so this request is ended before the second one
        // starts.
        finish(dexter);

        // Declining instead reports the request denied.
        dexter = request();
        deny(dexter.get());
        // The negative button on the same dialog is what produces the onDenied callback.
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("denied;", outcome.toString());
    }

    @Test
    public void deniedWithRationaleCanBeAskedAgain() {
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With rationale flags set for both permissions, the denial is not permanent, so the
        // dialog offers to ask again rather than open the settings.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ActivityController<DexterActivity> dexter = request();
        deny(dexter.get());

        // Dexter's activity is destroyed first so that it can accept the new request the positive
        // button makes.
        finish(dexter);
        tap(AlertDialog.BUTTON_POSITIVE);

        // "Grant permission" asks again: Dexter's activity is started for a new request.
        Intent again = shadowOf(application).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), again.getComponent().getClassName());
        // Recorded in dexters so that tearDown destroys it and frees Dexter for later tests.
        dexters.add(Robolectric.buildActivity(DexterActivity.class, again).create());
        // A null result shows that no settings screen was started along the way.
        assertNull(startedSettings());
        assertEquals("", outcome.toString());
    }
}
