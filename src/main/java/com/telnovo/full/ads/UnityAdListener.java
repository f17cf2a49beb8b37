/*
 * Handles the start and end of a Unity interstitial for one placement. When the ad finishes with
 * an error, it loads the AdMob interstitial of the same placement name through AdManager instead,
 * passing on the same listener and showOnLoad flag.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;

 class UnityAdListener implements IShowAdListener {

    final AdManager adManager;
    final Context context;
    final ItemDetail placement;
    final AdManager.MyAdListener listener;
    final boolean showOnLoad;

    UnityAdListener(AdManager adManager, Context context, ItemDetail placement, AdManager.MyAdListener listener, boolean showOnLoad) {
        this.adManager = adManager;
        this.context = context;
        this.placement = placement;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        // Skipped and completed finishes both count as closed. Only ERROR starts the AdMob load,
        // and in that case onAdClosed is not called here.
        if (finishState.equals(UnityAds.FinishState.ERROR)) {
            DebugLog.debug("interstitialAdView", "onAdFinished error");
            adManager.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
        } else {
            DebugLog.debug("interstitialAdView", "onAdFinished");
            // The listener may be null, so every callback checks for it first.
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
    @Override
    public void onAdStarted(String placementId) {
        DebugLog.debug("interstitialAdView", "onAdStarted");
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
