/*
 * View contract that SplashController drives: permission result, intro playback, progress display
 * and scheduling MainActivity.
 */
package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.simple_stack.base.BaseView;

public interface SplashScreenView extends BaseView {

    void onPermissionResult(TestCategory category, boolean isGranted);

    void playIntroVideo(long startTime);

    void scheduleMainActivity();

    void showProgressBar();
}
