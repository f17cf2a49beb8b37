/*
 * Opens the selfie score screen with a saved photo and a blur measure of 30. It then takes each
 * share button through the storage permission and checks the intent the button starts. install
 * makes the app find the Facebook and Instagram packages, and pause idles between taps. The
 * shadows of the activity and the application record which intents were started. With the lead
 * test tracker active, the screen's next button leads on to the video test.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import static com.telnovo.full.fragments.Screens.answerPermissions;
import static com.telnovo.full.fragments.Screens.await;
import static com.telnovo.full.fragments.Screens.shown;
import static com.telnovo.full.fragments.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.karumi.dexter.DexterActivity;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key.SelfieScoreKey;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The selfie score's shares, each behind the storage permission, and its way on in the full test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SelfieScoreSharingTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passes or fails, closing permission requests the test
        // left open.
        Screens.closePermissionRequests();
    }

    private static void install(String packageName) {
        // Only the package name is registered with the shadow package manager; that is what the
        // share buttons find installed here.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(App.getInstance().getPackageManager()).installPackage(info);
    }

    /** Lets the share buttons' lockout pass. */
    private static void pause() {
        // Two idle passes, so work the first one posts also runs.
        AppStarter.idle();
        AppStarter.idle();
    }

    @Test
    public void eachShareWaitsForTheStoragePermissionAndTheFullTestGoesOnToTheVideoTest() throws Exception {
        Screens.forgetFileProviderRoots();
        MainActivity main = AppStarter.start().get();
        install(main.getString(R.string.facebook_package));
        install(main.getString(R.string.instagram_package));
        // Marks the full test as running, which gives the score screen its next-test button text
        // and destination.
        main.getLeadTestTracker().setActive(true);
        File photo = new File(Environment.getExternalStorageDirectory(), "selfie.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60 by 80 PNG is enough, since only its loading and sharing are checked.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor's way to the score screen
        Bundle arguments = new Bundle();
        // 30 is the blur measure, which the screen must show as 70, the same mapping
        // SelfieScorePresenterTest checks.
        arguments.putInt("blurScore", 30);
        arguments.putString("filePath", photo.getAbsolutePath());
        SelfieScoreKey key = SelfieScoreKey.create();
        key.createFragment().setArguments(arguments);
        MainActivity.getInstance(main).replaceTopKey(key);
        AppStarter.idle();
        View screen = shown(main).getView();
        assertEquals("70", ((TextView) screen.findViewById(R.id.imageSharpnessScore)).getText().toString());
        // The photo loads after the screen shows, so the test waits for the ImageView's drawable.
        await("the photo loads", () -> ((ImageView) screen.findViewById(R.id.userImage)).getDrawable() != null);

        // Facebook: storage refused (and declined again), a message; granted, Facebook's share with the photo
        screen.findViewById(R.id.fbBtn).performClick();
        AppStarter.idle();
        // The request is refused, then the negative button of the alert that follows declines
        // again; that path ends in the no-permission toast and starts no share.
        answerPermissions(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStarter.idle();
        assertEquals(main.getString(R.string.no_permissions_share_image), ShadowToast.getTextOfLatestToast());
        // Without it, the second tap would fall inside the buttons' lockout.
        pause();
        screen.findViewById(R.id.fbBtn).performClick();
        AppStarter.idle();
        answerPermissions(true);
        // Granting leads straight to the share, started for a result, with the share action and a
        // summary that begins with one photo.
        ShadowActivity.IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.ACTION_SHARE, facebook.intent.getAction());
        assertTrue(facebook.intent.getStringExtra(FacebookActivity.EXTRA_SHARE_SUMMARY).startsWith("1 photo"));

        // Instagram, with the permission now held: its share of the photo
        pause();
        screen.findViewById(R.id.instaBtn).performClick();
        AppStarter.idle();
        Intent next = shadowOf(App.getInstance()).peekNextStartedActivity();
        // Storage is already granted, so a permission screen may or may not open; it is answered
        // only when the next started activity is Dexter's.
        if (next != null && next.getComponent() != null && DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
            answerPermissions(true);
        }
        // This share goes through a chooser wrapping an intent aimed at the Instagram package,
        // with the photo as its stream.
        Intent chooser = started().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.instagram_package), share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // In the full test the video test comes next (its intro first)
        TextView nextTest = screen.findViewById(R.id.nextTest);
        assertEquals(main.getString(R.string.next_test), nextTest.getText().toString());
        // Going on returns to Home, which opens the video test's intro dialog.
        nextTest.performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        PopupDialog intro = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.video), ((TextView) intro.findViewById(R.id.dialogHeader)).getText().toString());
    }
}
