/*
 * Handles the main screen's decisions and forwards most actions to MainView, which does the
 * Android work. The constructor bumps a launch counter, and init opens the home screen.
 * openFeature maps a Feature to a screen key or a dedicated view call. getGreeting picks a word
 * order by locale language. The forceLogin flag suppresses the login dialog and is mirrored to the
 * view. Facebook sign-in exchanges the token for a Firebase credential and then copies the email
 * onto the Firebase user.
 */
package com.telnovo.full.activities.main_activity;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key.FallDetectStartKey;
import com.telnovo.full.fragments.fragment_battery.battery_key.BatteryKey;
import com.telnovo.full.fragments.fragment_clean_ram.ram_key.RamKey;
import com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key.CoolerKey;
import com.telnovo.full.fragments.fragment_hardware.hardware_key.HardwareKey;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key.UninstallAppsKey;
import com.telnovo.full.fragments.fragment_vip.vip_key.VipKey;
import com.telnovo.full.fragments.login_flow.fragment_login.login_key.LoginKey;
import com.telnovo.full.fragments.login_flow.fragment_signup.signup_key.SignUpKey;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.Prefs;

import java.util.Locale;

import org.json.JSONObject;

public class MainPresenter extends BasePresenter {

    // reference to MainView
    private MainView view;
    /**
     * While true, showLoginDialog does nothing.
     */
    private boolean forceLogin = false;

    /*
        Constructor
     */
    public MainPresenter(MainView view) {
        this.view = view;
        // Runs on every presenter construction, so the stored count rises once per creation.
        incrementFallDetectedCount();
    }

    private void incrementFallDetectedCount() {
        // Read-increment-write with a 0 default, so the first creation stores 1.
        int adCount = Prefs.getInt("fallDetectedCountKey", 0);
        adCount += 1;
        DebugLog.error("MAXTAG", "adCount: " + adCount);

        Prefs.put("fallDetectedCountKey", adCount);
    }

    public void init(Bundle bundle) {
        view.navigateTo(bundle, HomeKey.create());
    }

    // Returns false when the test of the given category is turned off
    public boolean isTestEnabled(TestCategory testCategory) {
        // Only SCREEN, SELFIE and VIDEO are checked against the app's switches; any other category
        // always counts as enabled.
        switch (testCategory) {
            case SCREEN:
                if (!app.isScreenTestEnabled()) {
                    return false;
                }
                break;
            case SELFIE:
                if (!app.isSelfieTestEnabled()) {
                    return false;
                }
                break;
            case VIDEO:
                if (!app.isVideoTestEnabled()) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void signInWithGoogle() {
        view.signInWithGoogle();
    }

    public void logOutFacebook() {
        view.logOutFacebook();
    }

    public String getUserDisplayName() {
        if (app.getFirebaseAuth().getCurrentUser() != null
                && app.getFirebaseAuth().getCurrentUser().getDisplayName() != null
                && !app.getFirebaseAuth().getCurrentUser().getDisplayName().equalsIgnoreCase("")) {
            return app.getFirebaseAuth().getCurrentUser().getDisplayName();
        } else if (app.getFirebaseAuth().getCurrentUser() != null
                && app.getFirebaseAuth().getCurrentUser().getEmail() != null
                && app.getFirebaseAuth().getCurrentUser().getEmail().split("@").length > 0) {
            return app.getFirebaseAuth().getCurrentUser().getEmail().split("@")[0];
        }
        return null;
    }

    public void openHardwareInfo() {
        view.openHardwareInfo();

    }

    public void openOfferWall() {
        view.openOfferWall();
    }

    public void openClassicVersion() {
        view.openClassicVersion();
    }

    public void handleDynamicLink() {
        view.handleDynamicLink();
    }

    public void openNotificationSettings() {
        view.openNotificationSettings();
    }

    public void signOutGoogle() {
        view.signOutGoogle();
    }

    public void initBranchSession() {
        view.initBranchSession();
    }

    public void setupDevMode() {
        // Debug builds show the dev-mode entry, while release builds hide it.
        if (App.isDebugBuild) {
            view.showDevMode();
        } else {
            view.hideDevMode();
        }
    }

    public void openHistory() {
        view.openHistory();
    }

    public void loginWithFacebook() {
        view.loginWithFacebook();
    }

    public void showLoginDialog() {
        // Suppressed while a forced login is in progress.
        if (!forceLogin)
            view.showLoginDialog();
    }

    public void initGoogleSignIn() {
        view.initGoogleSignIn();
    }

    public boolean isForceLogin() {
        return forceLogin;
    }

    public void updateDeviceName() {
        // The name comes from App's device info, not from the signed-in user.
        String deviceName = App.getAppContext().getDeviceInfo().getDisplayName();
        view.showDeviceName(deviceName);
    }

    public void showNoConnectionMessage() {
        view.showNoConnectionMessage();
    }

    public void showScreenTestIntro() {
        view.showScreenTestIntro();
    }

    public void showSelfieTestIntro() {
        view.showSelfieTestIntro();
    }

    public void showVideoTestIntro() {
        view.showVideoTestIntro();
    }

    public void initFacebook() {
        view.initFacebook();
    }

    public void signOut() {
        view.signOut();
    }

    // Build and return a String for a Russian phone user's greeting
    private String buildRussianGreeting(String name) {
        return App.getStringRes(R.string.hello_txt)
                + App.getStringRes(R.string.space_bar) + name + App.getStringRes(R.string.hello_s)
                + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_phone);

    }

    // Build and return a String for a Spanish phone user's greeting
    private String buildSpanishGreeting(String name) {
        return App.getStringRes(R.string.hello_txt)
                + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_phone)
                + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_s) + App.getStringRes(R.string.space_bar) + name;
    }

    public void onKeyChanged(BaseKey key) {
        boolean isHomeKey = key instanceof HomeKey;
    }

    /*
        Open request permission screen
     */
    public void openPermissionScreen(TestCategory testCategory) {

        view.openPermissionScreen(testCategory);
    }

    /*
        Process JSONObject that holds signed User data
     */
    public void handleUserJson(JSONObject userFacebook) {

        try {

            // getString throws when "id" or "name" is absent, and the catch then reports the
            // error, so showUserInfo is skipped.
            String fId = userFacebook.getString("id");
            String fUserName = userFacebook.getString("name");
            // Keeps only the first word of a multi-word name: "Ann Lee" splits on word runs into
            // ["", " "], length 2, and contains a space, so it becomes "Ann".
            if (fUserName.split("\\w+").length > 1 && fUserName.indexOf(' ') >= 0) {
                fUserName = fUserName.substring(0, fUserName.indexOf(' '));
            }

            view.showUserInfo(fUserName, fId);

        } catch (Exception e) {

            ErrorReporter.report(e);
        }
    }

    /*
        Open the destination for the feature
     */
    public void openFeature(Feature feature) {

        // Most features open a screen through openScreen with a key, and the rest call a dedicated
        // view method; a Feature not listed here does nothing.
        switch (feature) {

            case FALL_DETECTION:
                view.openScreen(FallDetectStartKey.create());
                break;

            case STORAGE:
                view.openStorage();
                break;

            case APPS:
                view.openScreen(UninstallAppsKey.create());
                break;

            case HARDWARE:
                view.openScreen(HardwareKey.create());
                break;

            case RAM:
                view.openScreen(RamKey.create());
                break;

            case CPU:
                view.openScreen(CoolerKey.create());
                break;

            case SCREEN_TEST:
                view.openScreenTest();
                break;
            case STORY_TEST:
                view.openStoryTest();
                break;
            case BATTERY_TEST:
                view.openScreen(BatteryKey.create());
                break;

            case OFFERWALL:

                view.openOfferWall();

                break;

            case SELFIE_TEST:
                view.openSelfieTest();
                break;

            case FULL_TEST:
                view.openFullTest();
                break;

            case TUNE_EVENT:
                view.openTuneEvent();
                break;

            case LOGIN:
                view.openScreen(LoginKey.create());
                break;

            case SIGN_UP:
                view.openScreen(SignUpKey.create());
                break;

            case SUBSCRIBE:
                view.openScreen(VipKey.create());
                break;

            case LOGIN_PROMT_USER_TO_LOGIN:
                view.promptLogin();
                break;
        }
    }

    public String getGreeting(String name) {
        // Spanish and language code "iw" put hello_phone before the name, which comes last.
        // Russian and all other languages use the order hello_txt, name, hello_s, hello_phone.
        if (Locale.getDefault().getLanguage().equals("es")) { // if in Spanish
            return buildSpanishGreeting(name);
        } else if (Locale.getDefault().getLanguage().equals("ru")) {
            return buildRussianGreeting(name);
        } else if (Locale.getDefault().getLanguage().equals("iw")) {
            return buildHebrewGreeting(name);
        } else {
            return App.getStringRes(R.string.hello_txt)
                    + App.getStringRes(R.string.space_bar) + name + App.getStringRes(R.string.hello_s)
                    + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_phone);
        }
    }

    public void showSignedInUser(String userName, Uri photoUrl) {

        view.showSignedInUser(userName, photoUrl);
    }

    public void openLogin(boolean isForcedLogin, boolean preservesEnterAnim) {
        view.openLogin(isForcedLogin, preservesEnterAnim);
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
        // Turning force login on also stores false under "force_login_key", so a stored request is
        // consumed once it is applied.
        if (this.forceLogin) {
            view.setForceLogin();
            Prefs.put("force_login_key", false);
        } else {
            view.clearForceLogin();
        }
    }

    private String buildHebrewGreeting(String name) {
        return App.getStringRes(R.string.hello_txt)
                + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_phone)
                + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hello_s) + App.getStringRes(R.string.space_bar) + name;
    }

    void signInWithFacebook(AccessToken token, final JSONObject object) {
        // The listener runs when sign-in completes without checking the task result, and copies
        // the Facebook email onto whichever Firebase user is current.
        OnCompleteListener<AuthResult> firebaseAuthWithFacebook = task -> {
            try {
                if (app.getFirebaseAuth() != null && app.getFirebaseAuth().getCurrentUser() != null)
                    app.getFirebaseAuth().getCurrentUser().updateEmail(object.getString("email")).addOnCompleteListener(emailTask -> {
                        DebugLog.debug("MainPresenter", "successAddEmail");
                    });
            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
            DebugLog.debug("MainPresenter", "signInWithCredential");
        };
        // The Facebook token is exchanged for a Firebase credential, and Firebase sign-in starts
        // asynchronously.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        app.getFirebaseAuth().signInWithCredential(credential).addOnCompleteListener(firebaseAuthWithFacebook);
    }

    /**
     * The view keeps the destination until the push intent is handled; openFeature opens one.
     */
    public void setPushDestination(Feature feature) {
        view.setPushDestination(feature);
    }

}
