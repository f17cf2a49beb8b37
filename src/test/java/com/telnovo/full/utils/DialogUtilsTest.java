/*
 * Shows the static logo dialog over a real AppCompat activity and checks two ways out. Dismissing
 * it hides the dialog, and so does the 12-second timeout, and both clear the static field. Since
 * the dialog lives in a static field, the @Before runs the main looper a minute ahead and then
 * nulls the field. That way neither a dialog nor a pending timeout from another test reaches this
 * one.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Before
    public void clearLogoDialogLeftFromEarlierTests() {
        // The logo dialog is static, and an earlier test's 12-second timeout may still be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        DialogUtils.logoDialog = null;
    }

    private AppCompatActivity startActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup runs onCreate, since AppCompatActivity throws when
        // its theme is not an AppCompat one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        return controller.setup().get();
    }

    @Test
    public void theLogoDialogIsShownAndClearedWhenDismissed() {
        AppCompatActivity activity = startActivity();
        DialogUtils.showLogoDialog(activity, "Loading ad", false);
        // Showing the dialog may be posted to the main looper, so the looper is run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = DialogUtils.logoDialog;
        assertTrue(dialog.isShowing());

        // Even a delay of 0 goes through the looper, which is why the next line runs it.
        DialogUtils.dismissLogoDialogAfterDelay(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(DialogUtils.logoDialog);
    }

    @Test
    public void theLogoDialogTimesOutAfterTwelveSeconds() {
        AppCompatActivity activity = startActivity();
        DialogUtils.showLogoDialog(activity, true);
        long shownAt = SystemClock.uptimeMillis();
        Dialog dialog = DialogUtils.logoDialog;

        // Subtracting the current uptime counts any clock time the show already used, so this
        // stops exactly 11 s after showing. The next 2 s bring it to 13 s, past the 12 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shownAt + 11_000 - SystemClock.uptimeMillis()));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertNull(DialogUtils.logoDialog);
    }
}
