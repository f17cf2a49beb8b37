/*
 * Splash screen that starts the startup work through its SplashController while a short intro
 * animation plays. The controller calls back into this view to show the progress bar and, once the
 * installed-app scan ends, to schedule the switch to MainActivity. The time the intro takes to
 * prepare is added to the delay before MainActivity starts. Any pending delayed start is dropped
 * in onDestroy.
 */
package com.telnovo.full.activities.splash_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.bitmap.BaseActivity;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.ErrorReporter;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements SplashScreenView {
    public static final String TAG = "SplashActivity";

    private ProgressBar progressBar;
    private ScalableVideoView videoView;
    private TextView versionText;

    /**
     * Milliseconds from initContent's start time until the intro video finished preparing. It
     * stays 0 if the video was never prepared before scheduling, as below Lollipop or after an
     * IOException.
     */
    private long introDurationMillis;
    private Handler handler;
    private SplashController presenter;

    @Override
    protected void unregisterListeners() {
        // Disposes the interactor's pending request so its callbacks stop arriving. Each link is
        // null-checked because the presenter, interactor or request may be absent.
        if (presenter != null && presenter.getInteractor() != null && presenter.getInteractor().getRequestDisposable() != null)
            presenter.getInteractor().getRequestDisposable().dispose();
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void releaseResources() {
        presenter = null;
    }

    @Override
    public void createPresenter() {
        // Creating only when null keeps a single controller, and so a single interactor, for the
        // activity.
        if (presenter == null) {
            presenter = new SplashController(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        versionText = findViewById(R.id.appVersion);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.splashPb);
    }

    @Override
    public void scheduleMainActivity() {
        handler = new Handler();
        // Example: if the video took 300 ms to prepare, MainActivity starts 1300 ms later; if it
        // never prepared, it starts after 1000 ms. The delay is read when this method runs, not
        // when it ends.
        handler.postDelayed(() -> {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("bundleExtra", getExtras());
            if (ActivityUtils.isActivityValid(this)) {
                App.getAppContext().setAppVisible(true);
                startActivity(intent);
                finish();
            }
        }, introDurationMillis + 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing queued callbacks stops the delayed start from firing after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        App.logViewItem(App.getAppContext().getResources().getString(R.string.ga_sc_splash_screen));
        long startTime = System.currentTimeMillis();
        presenter.onPermissionResult(null, false);
        presenter.checkDeviceInfo();
        versionText.setText(getString(R.string.version_name_title) + "2.1.9.2");
        presenter.fetchFcmToken();
        presenter.startLocationRequest();
        presenter.playIntroVideo(startTime);
        presenter.postFirstOpenEvent();
    }

    @Override
    public void onPermissionResult(TestCategory category, boolean isGranted) {
        BillingManager.checkBillingSupport(this, isGranted);
    }

    @Override
    public void playIntroVideo(long startTime) {
        try {
            videoView.setRawData(R.raw.logo_animation);
            videoView.setLooping(false);

            videoView.prepareAsync(mediaPlayer -> {
                introDurationMillis = System.currentTimeMillis() - startTime;
                videoView.start();
            });

            videoView.setOnCompletionListener(mediaPlayer -> runOnUiThread(this::showProgressBar));
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }
}
