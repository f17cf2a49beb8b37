package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.utils.config.InstalledAppsScanner;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;

/**
 * Stores the scan results on the app and completes the Single with examsAmount. activeList becomes
 * the pending list, and similarList becomes the active list.
 */
class InstalledAppsCallback implements InstalledAppsScanner.AppsCallBack {
    final SplashController controller;
    final SingleEmitter emitter;

    InstalledAppsCallback(SplashController controller, SingleEmitter emitter) {
        this.controller = controller;
        this.emitter = emitter;
    }

    @Override
    public void onAppsLoaded(ArrayList<InstalledApp> activeList, ArrayList<InstalledApp> archivedList, ArrayList<InstalledApp> similarList, int examsAmount) {
        App.getAppContext().setPendingList(activeList);
        App.getInstance().setActiveList(similarList);
        emitter.onSuccess(examsAmount);
    }
}
