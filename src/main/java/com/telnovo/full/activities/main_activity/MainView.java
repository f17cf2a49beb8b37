/*
 * Lists the screen actions MainPresenter asks for, which the main activity carries out. Most calls
 * are one-to-one with the presenter methods of the same name, plus openScreen for keys chosen in
 * openFeature.
 */
package com.telnovo.full.activities.main_activity;

import android.net.Uri;
import android.os.Bundle;

import com.telnovo.full.enums.Feature;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BaseView;

public interface MainView extends BaseView {

    void openNotificationSettings();
    void openClassicVersion();
    void openSelfieTest();
    void openScreenTest();
    void showNoConnectionMessage();
    void initBranchSession();

    void signOutGoogle();
    /**
     * Paired with setForceLogin: the presenter calls one or the other whenever its forceLogin flag
     * is set.
     */
    void clearForceLogin();

    void promptLogin();

    void setForceLogin();
    void openOfferWall();
    void initFacebook();

    void loginWithFacebook();
    void openStoryTest();
    void openFullTest();
    void showDevMode();
    void handleDynamicLink();

    /**
     * Called from MainPresenter.init with the home key and the activity's bundle.
     */
    void navigateTo(Bundle bundle, BaseKey key);

    /**
     * Stores a destination to open later, after the push intent is handled.
     */
    void setPushDestination(Feature feature);

    void openPermissionScreen(TestCategory testCategory);

    /**
     * Opens the screen described by the key that MainPresenter.openFeature chose.
     */
    void openScreen(BaseKey key);

    void showSignedInUser(String userName, Uri photoUrl);

    /**
     * Receives both flags unchanged from MainPresenter.openLogin.
     */
    void openLogin(boolean forcedLogin, boolean preserveAnim);

    void hideDevMode();

    void showUserInfo(String userName, String userId);

    void showLoginDialog();

    void openStorage();

    void signOut();
    void signInWithGoogle();

    void showDeviceName(String deviceName);

    void showSelfieTestIntro();
    void showScreenTestIntro();
    void openHardwareInfo();

    void logOutFacebook();

    void showVideoTestIntro();
    void openHistory();

    void openTuneEvent();
    void initGoogleSignIn();
}
