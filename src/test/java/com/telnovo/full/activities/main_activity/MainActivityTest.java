/*
 * Exercises MainActivity from a launcher start: drawer items, test buttons with their intro
 * dialogs and permission prompts, Facebook and Firebase sign-in shown in the header, links and
 * notification extras, and the job scheduled when the app goes to the background. Each test begins
 * with AppStarter.start, drives the UI through the Screens helpers, and reads results from
 * Robolectric shadows: shown dialogs, started activities and the job scheduler. The private
 * helpers find a showing dialog by a view id, read a dialog's header or the snackbar text, and
 * walk view trees.
 */
package com.telnovo.full.activities.main_activity;

import static com.telnovo.full.fragments.Screens.shown;
import static com.telnovo.full.fragments.Screens.tap;
import static com.telnovo.full.fragments.Screens.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.PersistableBundle;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.karumi.dexter.DexterActivity;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key.FallDetectStartKey;
import com.telnovo.full.fragments.fragment_battery.BatteryFragment;
import com.telnovo.full.fragments.fragment_battery.battery_key.BatteryKey;
import com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key.CoolerKey;
import com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key.UninstallAppsKey;
import com.telnovo.full.fragments.fragment_vip.vip_key.VipKey;
import com.telnovo.full.fragments.login_flow.fragment_login.login_key.LoginKey;
import com.telnovo.full.fragments.login_flow.fragment_signup.signup_key.SignUpKey;
import com.telnovo.full.fragments.fragment_clean_ram.RamFragment;
import com.telnovo.full.fragments.fragment_hardware.HardwareFragment;
import com.telnovo.full.fragments.fragment_history.HistoryFragment;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.fragment_identify_game.IdentifyGameFragment;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationSettingsFragment;
import com.telnovo.full.fragments.fragment_storage.StorageFragment;
import com.telnovo.full.fragments.fragment_video_recorder.VideoRecFragment;
import com.telnovo.full.fragments.fragment_vip.VipFragment;
import com.telnovo.full.fragments.framgent_camera.CamFragment;
import com.telnovo.full.fragments.login_flow.fragment_login.LoginFragment;
import com.telnovo.full.protect_phone_job_service.FallDetectJobService;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.utils.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main hub as a user reaches it from the launcher: drawer, test entries, links, push, jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    /**
     * Creating and destroying DexterActivity releases any request a test left pending, and the
     * idle then runs what that release posted.
     */
    @After
    public void tearDown() {
        // Dexter takes one request at a time until its activity is gone; a screen may have left
        // one open.
        Robolectric.buildActivity(DexterActivity.class).create().destroy();
        AppStarter.idle();
    }

    /** The activity started last; what was started before it is dropped. */
    private static Intent lastStarted() {
        // Callers also use this before an action to discard earlier starts, so that the next call
        // returns only what the action started.
        List<Intent> started = Screens.started();
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    /**
     * The user answers what Dexter's own activity (started for a permission request) asks, and
     * the permissions asked are returned, sorted.
     */
    private static List<String> answer(boolean grant) {
        // The request's order does not matter to the tests, so a sorted copy is compared against a
        // fixed list.
        List<String> permissions = new ArrayList<>(Screens.answerPermissions(grant));
        Collections.sort(permissions);
        return permissions;
    }

    /** The dialog showing now that holds a view with this id. */
    private static Dialog showing(int id) {
        // Shadow dialogs include ones already dismissed or hidden, so only showing ones count, and
        // the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static String header(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialogHeader)).getText().toString();
    }

    private static String snackbar(MainActivity main) {
        View text = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // This is null when no snackbar is on screen.
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Test
    public void eachDrawerMenuItemDoesWhatItsTitleSays() {
        MainActivity main = AppStarter.start().get();

        // Each menu tap is followed by a check of the screen now shown.
        tapMenu(main, "Remove ads");
        assertTrue(shown(main) instanceof VipFragment);
        tapMenu(main, "Device hardware");
        assertTrue(shown(main) instanceof HardwareFragment);
        tapMenu(main, "History");
        assertTrue(shown(main) instanceof HistoryFragment);
        tapMenu(main, "Settings");
        assertTrue(shown(main) instanceof NotificationSettingsFragment);
        tapMenu(main, "Login");
        assertTrue(shown(main) instanceof LoginFragment);

        // Earlier starts are discarded so the next lastStarted returns the intent from the Classic
        // version tap.
        lastStarted();
        tapMenu(main, "Classic version");
        // Classic version opens a market-scheme details link for the package named in the
        // testm_old_package string.
        assertEquals("market://details?id=" + main.getString(R.string.testm_old_package), lastStarted().getDataString());

        // Online the offer wall shows; offline a snackbar says why it doesn't
        Dialog before = ShadowDialog.getLatestDialog();
        tapMenu(main, "Offer wall");
        // Five idles advance the fake clock by five seconds so the offer wall has time to load and
        // show.
        for (int i = 0; i < 5; i++) {
            AppStarter.idle();
        }
        Dialog offerWall = ShadowDialog.getLatestDialog();
        assertNotSame(before, offerWall);
        assertTrue(offerWall.isShowing());
        offerWall.dismiss();
        // A null active network makes the app see itself as offline on the next tap.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapMenu(main, "Offer wall");
        assertEquals(main.getString(R.string.no_internet_connection_message), snackbar(main));
    }

    @Test
    public void testEntriesShowTheirIntroOnceThenOpenAfterThePermissionsTheyAsk() {
        MainActivity main = AppStarter.start().get();

        // The video test: its own intro, then the recorder once the permissions are granted
        tap(main, R.id.storyBtn);
        PopupDialog intro = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.video), header(intro));
        // In these intros btnNeg is the button that goes on to the test, after which the
        // recorder's permissions are asked for.
        intro.findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), answer(true));
        assertTrue(shown(main) instanceof VideoRecFragment);
        // Going back returns to the home screen before the next entry is tapped.
        main.onBackPressed();
        AppStarter.idle();

        // The screen test: its intro the first time only, then the game (no permission asked)
        tap(main, R.id.testScreenBtn);
        intro = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.test_screen_title), header(intro));
        // The screen test asks for no permission, so the game opens straight after its intro.
        intro.findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof IdentifyGameFragment);
        main.onBackPressed();
        AppStarter.idle();
        // On the second tap no PopupDialog is showing and the game opens directly, so the intro is
        // shown only once.
        tap(main, R.id.testScreenBtn);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof PopupDialog && dialog.isShowing());
        }
        assertTrue(shown(main) instanceof IdentifyGameFragment);
        main.onBackPressed();
        AppStarter.idle();

        // Storage: without usage access an explainer, then the settings screen, and back from it
        // with access granted, the storage screen
        ResolveInfo usageSettings = new ResolveInfo();
        usageSettings.activityInfo = new ActivityInfo();
        usageSettings.activityInfo.packageName = "com.android.settings";
        usageSettings.activityInfo.name = "UsageAccessSettings";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), usageSettings);
        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED leaves usage access denied, so the storage entry shows its explainer
        // instead of the screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_IGNORED);
        // (the storage permission was granted for the video test)
        tap(main, R.id.storagePb);
        // The explainer is found by its explainGif view; confirming it starts the settings screen
        // for a result.
        showing(R.id.explainGif).findViewById(R.id.btnConfirm).performClick();
        AppStarter.idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // Access is granted first and RESULT_OK is then delivered, as when the user returns from
        // settings after allowing it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        AppStarter.idle();
        assertTrue(shown(main) instanceof StorageFragment);
    }

    @Test
    public void theSelfieTestShowsItsIntroThenTheCameraOnceAllowedAndTheBatteryTestOpensStraight() {
        MainActivity main = AppStarter.start().get();

        tap(main, R.id.testSelfieBtn);
        PopupDialog intro = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.test_selfie_title), header(intro));
        intro.findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();
        // The selfie test asks for camera and storage write only, without audio.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), answer(true));
        assertTrue(shown(main) instanceof CamFragment);
        main.onBackPressed();
        AppStarter.idle();

        tap(main, R.id.batBtn);
        // The battery test needs no intro or permission, so its screen shows at once.
        assertTrue(shown(main) instanceof BatteryFragment);
    }

    @Test
    public void grantPermissionAfterAVideoTestDenialAsksForTheVideoTestsPermissionsAgain() {
        MainActivity main = AppStarter.start().get();
        // With the video test enabled and its three permissions already granted, the tap opens the
        // recorder at once.
        App.getInstance().setVideoTestEnabled(true);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

        // The recorder opens; the video test's own request still asks to read the storage
        tap(main, R.id.storyBtn);
        assertTrue(shown(main) instanceof VideoRecFragment);
        // The only request left is for reading storage; denying it brings up an alert whose
        // positive button reads Grant permission.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), answer(false));
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Grant permission", denied.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Clicking Grant permission repeats the video test's request rather than opening the
        // selfie camera.
        denied.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStarter.idle();

        // Asked again, for the video test (the selfie camera doesn't open)
        assertTrue(shown(main) instanceof VideoRecFragment);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), answer(true));
        assertTrue(shown(main) instanceof VideoRecFragment);
    }

    /**
     * Collects matching views depth-first with the root first, so index 0 is the first match in
     * layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static String menuTitle(MainActivity main, int position) {
        // Frames let layout and drawing run so the RecyclerView has a bound holder at the
        // position, which is given as an adapter position such as MainMenuItem.LOGIN's id.
        AppStarter.frames(main);
        RecyclerView menu = main.findViewById(R.id.rvMenuItems);
        return ((TextView) menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menuItemTxt)).getText().toString();
    }

    @Test
    public void signingInGreetsTheUserAndLogoutSignsOutTheSessionThatIsActive() {
        MainActivity main = AppStarter.start().get();
        TextView greeting = main.findViewById(R.id.userName);

        // Facebook, from the login screen: the stand-in's login screen takes the account
        tapMenu(main, "Login");
        // The Facebook row starts FacebookActivity for a result, and that activity is then built
        // from the recorded intent.
        tap(main, R.id.facebookRl);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, asked.intent).setup().get();
        // The first two EditTexts take the name and the email, and the first Button submits them.
        List<EditText> fields = views(facebook.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("Jane Doe");
        fields.get(1).setText("jane@example.com");
        views(facebook.getWindow().getDecorView(), Button.class).get(0).performClick();
        // FacebookActivity's result code and intent are handed back to main as if the activity had
        // finished.
        shadowOf(main).receiveResult(asked.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        AppStarter.idle();
        assertEquals(View.VISIBLE, greeting.getVisibility());
        assertEquals("Hi Jane's phone", greeting.getText().toString());
        // After sign-in the greeting replaces the toolbar's login text and the Login row reads
        // Logout.
        assertEquals(View.GONE, main.findViewById(R.id.toolbarLoginTv).getVisibility());
        assertEquals("Logout", menuTitle(main, MainMenuItem.LOGIN.getId()));

        // Logout ends the Facebook session and gives the header back
        tapMenu(main, "Logout");
        // Logout clears the Facebook access token and restores the header and the Login title.
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(View.GONE, greeting.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarLoginTv).getVisibility());
        assertEquals("Login", menuTitle(main, MainMenuItem.LOGIN.getId()));

        // The Firebase session the Facebook sign-in opened is signed out next, with no sign-in
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        tapMenu(main, "Login");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(shown(main) instanceof LoginFragment);
        // Any activity started here must carry request code -1, so no sign-in was started for a
        // result.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertEquals(-1, started.requestCode);
        }

        // With no session left, the item opens the login screen
        tapMenu(main, "Login");
        assertTrue(shown(main) instanceof LoginFragment);
    }

    @Test
    public void linksAndNotificationsOpenTheirDestinationAndAnUnknownCodeNothing() {
        // A notification's tap starts the splash with the Feature to open
        Intent tap = new Intent(App.getInstance(), SplashActivity.class).putExtra("push_intent_extra", Feature.HARDWARE);
        MainActivity main = AppStarter.start(tap).get();
        assertTrue(shown(main) instanceof HardwareFragment);

        // A dynamic link's page while the app is up
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("telnovo://open?page=3"))).setup().get();
        AppStarter.idle();
        assertTrue(shown(main) instanceof RamFragment);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("telnovo://open?page=77"))).setup().get();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);

        // Branch's forced login
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("telnovo://open?forcelogin=1"))).setup().get();
        AppStarter.idle();
        assertTrue(shown(main) instanceof LoginFragment);
        assertTrue(Prefs.getBoolean("force_login_key", false));
    }

    @Test
    public void everyFeatureCodeOfALinkOpensItsScreenOrItsTestsIntro() {
        // One launch sets up the app; each link below then builds its own MainActivity.
        AppStarter.start();
        // Insertion order keeps the features tried in the listed order. A key value means a screen
        // to compare by fragment class, and an Integer means the string id of the intro's header;
        // a full test opens with the screen test's intro.
        Map<Feature, Object> destinations = new LinkedHashMap<>();
        destinations.put(Feature.FALL_DETECTION, FallDetectStartKey.create());
        destinations.put(Feature.APPS, UninstallAppsKey.create());
        destinations.put(Feature.CPU, CoolerKey.create());
        destinations.put(Feature.BATTERY_TEST, BatteryKey.create());
        destinations.put(Feature.LOGIN, LoginKey.create());
        destinations.put(Feature.SIGN_UP, SignUpKey.create());
        destinations.put(Feature.SUBSCRIBE, VipKey.create());
        destinations.put(Feature.SCREEN_TEST, R.string.test_screen_title);
        destinations.put(Feature.SELFIE_TEST, R.string.test_selfie_title);
        destinations.put(Feature.STORY_TEST, R.string.video);
        destinations.put(Feature.FULL_TEST, R.string.test_screen_title);

        for (Map.Entry<Feature, Object> destination : destinations.entrySet()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("telnovo://open?page=" + destination.getKey().getCode()))).setup().get();
            AppStarter.idle();
            if (destination.getValue() instanceof BaseKey) {
                // The expected class comes from the fragment the key itself creates, and the
                // feature name labels a failure.
                assertEquals(destination.getKey().name(), ((BaseKey) destination.getValue()).createFragment().getClass(),
                        shown(main).getClass());
            } else {
                // (an ad's dialog may show after the intro)
                Dialog intro = showing(R.id.dialogHeader);
                assertEquals(destination.getKey().name(), main.getString((Integer) destination.getValue()), header(intro));
                // Hiding the intro stops isShowing from matching it, so the next round's showing
                // lookup finds only the new intro.
                intro.hide();
            }
        }
    }

    @Test
    public void aLinkThatFindsTheAppInTheBackgroundRebuildsItAndStillOpensItsPage() {
        // Pausing and stopping the started MainActivity leaves the app not visible, which the
        // assertion checks.
        AppStarter.start().pause().stop();
        assertFalse(App.getInstance().isAppVisible());

        // The link's activity hands the page to a new start of the app, from the splash
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("telnovo://open?page=3"))).setup();
        AppStarter.idle();
        // In the background the link's activity finishes itself and starts the splash with the
        // page, rather than showing the page.
        assertTrue(linked.get().isFinishing());
        Intent restart = lastStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // Running that splash intent through the normal launch still ends on the RAM screen of
        // page 3.
        MainActivity main = AppStarter.start(restart).get();
        assertTrue(shown(main) instanceof RamFragment);
    }

    @Test
    public void thePromoJobIsScheduledWhenTheAppLeavesAndCancelledWhenItComesBack() {
        ActivityController<MainActivity> controller = AppStarter.start();
        JobScheduler scheduler = (JobScheduler) App.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);

        controller.pause().stop();
        // Going to the background schedules exactly one job.
        List<JobInfo> pending = scheduler.getAllPendingJobs();
        assertEquals(1, pending.size());
        PersistableBundle extras = pending.get(0).getExtras();
        boolean tagged = false;
        for (String key : extras.keySet()) {
            // The job counts as tagged if any of its extras has FallDetectJobService's simple name
            // as its value.
            tagged |= FallDetectJobService.class.getSimpleName().equals(extras.get(key));
        }
        assertTrue(tagged);
        // The maximum delay is 30 minutes, which is 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, pending.get(0).getMaxExecutionDelayMillis());

        // Coming back to the foreground cancels the pending job.
        controller.start().resume();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        // A subscriber gets no promo
        BillingManager.setSubscribed(true);
        controller.pause().stop();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
