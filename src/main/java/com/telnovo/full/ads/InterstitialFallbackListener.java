/*
 * Supplies a MyAdListener whose callbacks only write their own name to the debug log under the
 * interstitialAdView tag. Interstitial network listeners can then call onAdLoaded, onAdClosed and
 * the rest without null checks when the caller passed no listener.
 */
package com.telnovo.full.ads;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Default listener of showInterstitial, which every app caller gives a null listener. The
 * interstitial shows itself, so this one only logs.
 */
class InterstitialFallbackListener implements AdManager.MyAdListener {
    final AdManager adManager;

    InterstitialFallbackListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailed() {
        // A failure is only logged; no retry starts from here.
        DebugLog.debug("interstitialAdView", "onAdFailed");
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        // The ImageLink argument is not read.
        DebugLog.debug("interstitialAdView", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("interstitialAdView", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("interstitialAdView", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("interstitialAdView", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("interstitialAdView", "onAdLoaded");
    }
}
