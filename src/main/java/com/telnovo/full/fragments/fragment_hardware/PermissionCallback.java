/*
 * Receives the camera permission result for HardwareFragment and stores it in the fragment's
 * hasCameraPermission flag. Whether the permission is granted or denied, it then asks the
 * presenter to show the interstitial ad.
 */
package com.telnovo.full.fragments.fragment_hardware;

import com.telnovo.full.ads.PermissionHelper;

class PermissionCallback implements PermissionHelper.PermissionRequestResult {
    final HardwareFragment fragment;

    PermissionCallback(HardwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied() {
        this.fragment.hasCameraPermission = false;
        fragment.presenter.showInterstitialAd();

    }

    @Override
    public void onGranted() {
        this.fragment.hasCameraPermission = true;
        fragment.presenter.showInterstitialAd();

    }
}
