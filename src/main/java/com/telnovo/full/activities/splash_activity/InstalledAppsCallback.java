package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.utils.config.InstalledAppsScanner;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;

/**
 * Stores the scan results on the app (all apps and the user's own apps) and completes the Single
 * with the number of user apps.
 */
class InstalledAppsCallback implements InstalledAppsScanner.AppsCallBack {
    final SplashController controller;
    final SingleEmitter emitter;

    InstalledAppsCallback(SplashController controller, SingleEmitter emitter) {
        this.controller = controller;
        this.emitter = emitter;
    }

    @Override
    public void onAppsLoaded(ArrayList<InstalledApp> allList, ArrayList<InstalledApp> systemAppList, ArrayList<InstalledApp> userAppList, int userAppsQuantity) {
        App.getAppContext().setAllApps(allList);
        App.getInstance().setUserApps(userAppList);
        emitter.onSuccess(userAppsQuantity);
    }
}
