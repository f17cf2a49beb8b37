/*
 * Drives the splash startup sequence between the view and a SplashInteractor built with this
 * controller. The server steps chain through the listener methods. A received location, or a
 * server error with no location, leads to an ad-placement request. Received placements or a retry
 * request lead to a background scan of installed apps, and either outcome of that scan asks the
 * view to schedule MainActivity. Device info, the FCM token and the first-open event are handled
 * alongside, apart from that chain.
 */
package com.telnovo.full.activities.splash_activity;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.enums.TestCategory;
import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.models.adunits.StubModel;
import com.telnovo.full.models.DeviceInfo;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.config.InstalledAppsScanner;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashController extends BasePresenter implements SplashInteractorListener {

    private SplashInteractor interactor;
    private SplashScreenView view;

    public SplashController(SplashScreenView view) {
        this.view = view;
        this.interactor = new SplashInteractor(this);
    }

    private void loadAllApps() {
        DebugLog.debug(SplashActivity.TAG, "getAllApps start: " + System.currentTimeMillis());

        // Success and error both schedule MainActivity, so a failed scan never stalls the splash.
        // Only success stores the user-app count.
        disposable = buildAppsSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAppsCount ->
                {
                    DebugLog.debug(SplashActivity.TAG, "getAllApps result: " + System.currentTimeMillis());
                    app.setUserAppsCount(userAppsCount);
                    view.scheduleMainActivity();
                }, error ->
                {
                    DebugLog.debug(SplashActivity.TAG, "getAllApps error: " + System.currentTimeMillis());
                    view.scheduleMainActivity();
                });
    }

    private Single<Integer> buildAppsSingle() {
        // The scan runs only when the Single is subscribed, on the io scheduler set in
        // loadAllApps. InstalledAppsCallback stores the app lists and completes the Single with
        // the user-app count.
        return Single.create((SingleOnSubscribe<Integer>) emitter ->
                new InstalledAppsScanner(app.getApplicationContext()).scanApps(
                        new InstalledAppsCallback(this, emitter))
        );
    }

    public void loadAdPlacement(StubModel location) {
        interactor.requestAdPlacement(location);
    }

    public void checkDeviceInfo() {
        // Device info is requested only while market name or code name is still missing from
        // the app's device info.
        boolean namesSaved = App.getAppContext().getDeviceInfo().getMarketName() != null && App.getAppContext().getDeviceInfo().getCodeName() != null;
        if (!namesSaved) {
            interactor.requestDeviceInfo();
        }
    }

    public SplashInteractor getInteractor() {
        return interactor;
    }

    public void startLocationRequest() {
        interactor.requestLocationFromIp();
    }

    public void fetchFcmToken() {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task ->
                    {
                        // A failed task is only logged: no token is sent and nothing is retried.
                        if (!task.isSuccessful()) {
                            DebugLog.warn("appdebug", "getInstanceId failed", task.getException());
                            return;
                        }

                        if (task != null && task.getResult() != null && task.getResult().getToken() != null) {
                            // Get new Instance ID token
                            String token = task.getResult().getToken();

                            interactor.sendFcmToken(token);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request are caught here. Failures inside
            // the task arrive through the listener above.
            ErrorReporter.report(e);
        }
    }

    public void postFirstOpenEvent() {
        // A missing preference defaults to true, so the first launch posts the first-open event
        // and then stores false. Every later launch skips it.
        if (Prefs.getBoolean(App.getStringRes(R.string.first_time_open_key), true)) {
            PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_first_open));
            Prefs.put(App.getStringRes(R.string.first_time_open_key), false);
        }
    }

    @Override
    public void onAdPlacementsReceived(List<ItemDetail> adPlacements) {
        DebugLog.debug(SplashActivity.TAG, "getAdPlacementFromServerSuccess: " + System.currentTimeMillis());
        App.getAppContext().setAdPlacements(adPlacements);
        // Placements are stored before the scan starts, so they are set before MainActivity can be
        // scheduled.
        loadAllApps();
    }

    @Override
    public void onRetryRequested() {
        // A retry skips storing placements and goes straight to the app scan, so startup still
        // reaches MainActivity.
        loadAllApps();
    }

    @Override
    public void onError(Exception error) {
        // Errors are only logged; the startup chain is not moved forward from here.
        if (error.getMessage() != null)
            DebugLog.debug("getDeviceInfoError", error.getMessage());
    }

    @Override
    public void onDeviceInfoReceived(DeviceInfo info) {
        // This object becomes the app's device info, which checkDeviceInfo reads for market and code
        // name.
        info.saveNames();
        App.getAppContext().setDeviceInfo(info);
    }

    //
    // interactor callbacks for loading data from the server:
    //
    @Override
    public void onLocationReceived(StubModel location) {
        DebugLog.debug(SplashActivity.TAG, "getLocationBasedOnIpSuccess: " + System.currentTimeMillis());
        loadAdPlacement(location);
    }

    @Override
    public void onServerError(EmptyModel errorModel) {
        // With no location, placements are still requested, using a null location.
        loadAdPlacement(null);
    }

    public void playIntroVideo(long startTime) {
        // Below API 21 no video plays and only the progress bar is shown, so the view's measured
        // intro duration stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.playIntroVideo(startTime);
        } else {
            view.showProgressBar();
        }
    }

    public void onPermissionResult(TestCategory category, boolean isGranted) {
        // Passes straight through to the view. SplashActivity calls this with a null category and
        // false at startup.
        view.onPermissionResult(category, isGranted);
    }
}
