/*
 * Forwards each call straight to the matching HardwareView method and keeps no state beyond the
 * view. HardwareFragment calls the load and bind steps, and PermissionCallback calls
 * showInterstitialAd.
 */
package com.telnovo.full.fragments.fragment_hardware;

import com.telnovo.full.simple_stack.base.BasePresenter;

public class HardwarePresenter extends BasePresenter {
    private HardwareView view;

    public HardwarePresenter(HardwareView view) {
        this.view = view;
    }

    public void requestPermission() {
        view.requestCameraPermission();
    }

    public void loadTitle() {
        view.showTitle();
    }

    public void bindClicks() {
        view.setupClickListeners();
    }

    public void loadHardwareInfo() {
        view.showHardwareInfo();
    }

    public void showInterstitialAd() {
        view.showInterstitial();
    }
}
