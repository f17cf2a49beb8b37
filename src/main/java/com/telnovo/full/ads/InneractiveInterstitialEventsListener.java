/*
 * Bridges the fullscreen callbacks of an Inneractive interstitial to the MyAdListener held by the
 * request listener that created it. It reads owner.listener at call time and keeps no copy of its
 * own. Only clicks and dismissals are forwarded.
 */
package com.telnovo.full.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.telnovo.full.utils.DebugLog;

/**
 * Forwards the fullscreen events of one ad spot to the owner's listener. A click becomes
 * onAdOpened and a dismiss becomes onAdClosed.
 */
class InneractiveInterstitialEventsListener implements InneractiveFullscreenAdEventsListener {
    /**
     * The request listener that created this one; only its listener field is read.
     */
    final InneractiveInterstitialRequestListener owner;

    InneractiveInterstitialEventsListener(InneractiveInterstitialRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(InneractiveAdSpot spot) {
        DebugLog.debug("interstitialAdView", "adClicked");
        owner.listener.onAdOpened();
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot spot) {
        DebugLog.debug("interstitialAdView", "onAdDismissed");
        // A dismissal is the only close signal this network gives the listener.
        owner.listener.onAdClosed();
    }


    /**
     * Impression, browser and external-app events are only logged and never reach the listener.
     */
    @Override
    public void onAdImpression(InneractiveAdSpot spot) {
        DebugLog.debug("interstitialAdView", "onAdImpression");
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot spot) {
        DebugLog.debug("interstitialAdView", "onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot spot) {
        DebugLog.debug("interstitialAdView", "onAdWillOpenExternalApp");
    }
}
