package com.telnovo.full.activities.main_activity;

import android.net.Uri;
import android.os.Bundle;

import com.telnovo.full.enums.Feature;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BaseView;

/**
 * Operations the presenter drives on the main screen, one per navigation target or UI update.
 */
public interface MainView extends BaseView {

    void openNotificationSettings();
    void openClassicVersion();
    void openSelfieTest();
    void openScreenTest();
    void openTestList();
    void initBranchSession();

    void openHelp();
    void clearForceLogin();

    void promptLogin();

    void setForceLogin();
    void openOfferWall();
    void openPrivacy();

    void openLoginScreen();
    void openStoryTest();
    void openFullTest();
    void openProVersion();
    void openSettings();

    /**
     * Receives the saved-state bundle together with the starting key.
     */
    void navigateTo(Bundle bundle, BaseKey key);

    void setPushDestination(Feature feature);

    void openPermissionScreen(TestCategory testCategory);

    void openScreen(BaseKey key);

    void openUri(String hintText, Uri uri);

    /**
     * The first flag marks a forced login and the second keeps the enter animation.
     */
    void setLoginFlags(boolean forcedLogin, boolean preserveAnim);

    void showAds();

    void showUserInfo(String userName, String userId);

    void showLoginDialog();

    void openStorage();

    void openLogout();
    void openProfile();

    void showUserName(String userName);

    void openVideos();
    void openPhotos();
    void openHardwareInfo();

    void openProfileMenu();

    void openFeedback();
    void openHistory();

    void openTuneEvent();
    void openSignUp();
}
