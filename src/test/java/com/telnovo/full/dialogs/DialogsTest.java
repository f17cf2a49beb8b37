/*
 * Checks the app's dialogs inside a bare AppCompat host activity. The permission dialog and the
 * popup dialog record whether confirm or refuse closed them. The popup also adapts its buttons to
 * its type and logs an analytics event. The loader dialog dismisses itself on a timer unless it is
 * built to stay. Each dialog is shown, clicked or left alone, and then queried with isShowing and
 * isConfirmed.
 */
package com.telnovo.full.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnovo.full.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate, because AppCompat requires an AppCompat
            // theme on its activities and the dialogs inflate AppCompat views.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private HostActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void permissionDialogTellsWhetherItWasConfirmed() {
        PermissionDialog confirmed = new PermissionDialog(activity);
        confirmed.show();
        confirmed.findViewById(R.id.btnConfirm).performClick();
        assertFalse(confirmed.isShowing());
        // Either button dismisses the dialog, but only confirm sets isConfirmed.
        assertTrue(confirmed.isConfirmed());

        PermissionDialog refused = new PermissionDialog(activity);
        refused.show();
        refused.findViewById(R.id.btnRefuse).performClick();
        assertFalse(refused.isShowing());
        assertFalse(refused.isConfirmed());
    }

    @Test
    public void popupShowsItsTypeAndTellsWhetherItWasConfirmed() {
        PopupDialog battery = new PopupDialog(activity, PopupDialog.DialogType.DIALOG_BATTERY_KILL_PROCESS);
        battery.show();
        battery.findViewById(R.id.btnConfirm).performClick();
        assertFalse(battery.isShowing());
        assertTrue(battery.isConfirmed());
        boolean cleanLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Any message under the "Analytics" tag that contains label=alert_clean counts, so the
            // order of entries and any other entries do not matter.
            cleanLogged |= item.msg.contains("label=alert_clean");
        }
        assertTrue(cleanLogged);

        // A test's intro has a single "Got it" button.
        PopupDialog selfie = new PopupDialog(activity, PopupDialog.DialogType.DIALOG_SELFIE);
        selfie.show();
        // For an intro type, the confirm button is hidden and btnNeg serves as the only button.
        assertEquals(View.GONE, selfie.findViewById(R.id.btnConfirm).getVisibility());
        TextView button = selfie.findViewById(R.id.btnNeg);
        assertEquals(activity.getString(R.string.got_it), button.getText().toString());
        button.performClick();
        assertFalse(selfie.isShowing());
        assertFalse(selfie.isConfirmed());
    }

    @Test
    public void loaderClosesItselfAfterTenSecondsUnlessAutoHideIsSet() {
        LoaderDialog timed = new LoaderDialog(activity);
        // Built with both flags true; the test expects this dialog to still show after 11 s.
        LoaderDialog kept = new LoaderDialog(activity, true, true);
        timed.show();
        kept.show();

        // Idling 9 s and then 2 s more, 11 s in all, brackets the ten-second timeout: the dialog
        // still shows at 9 s and is gone by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(timed.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(timed.isShowing());
        assertTrue(kept.isShowing());
    }
}
