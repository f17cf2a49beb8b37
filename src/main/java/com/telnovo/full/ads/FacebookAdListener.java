/*
 * Connects Facebook interstitial callbacks for one placement to MyAdListener and to the Single
 * that waits for a shown ad. A load logs success, optionally shows the ad and completes the
 * Single, then reports onAdLoaded. An error logs failure and falls back to an AdMob interstitial
 * for the same placement name. A click is reported as onAdOpened and a dismissal as onAdClosed,
 * while display and impression callbacks are only logged for debugging.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Facebook interstitial callbacks for one placement. It extends AbstractAdListener, so only the
 * needed callbacks are overridden, and each override calls super first.
 */
class FacebookAdListener extends AbstractAdListener {
    final AdManager loader;
    final ItemDetail placement;
    final Context context;
    final MyAdListener listener;
    final boolean showOnLoad;
    final InterstitialAd interstitialAd;
    final SingleEmitter emitter;

    FacebookAdListener(AdManager loader, ItemDetail placement, Context context, MyAdListener listener, boolean showOnLoad, InterstitialAd interstitialAd, SingleEmitter emitter) {
        this.loader = loader;
        this.placement = placement;
        this.context = context;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
        this.interstitialAd = interstitialAd;
        this.emitter = emitter;
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.onAdClicked(ad);
        DebugLog.debug("interstitialAdView", "onAdClicked");
        // Here a click, not the display, maps to onAdOpened; onInterstitialDisplayed does not
        // notify the listener.
        listener.onAdOpened();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        DebugLog.debug("interstitialAdView", "onAdLoaded");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            // show() is called on the InterstitialAd stored at construction, not on the Ad
            // argument, so the stored ad must be the one this listener was attached to.
            interstitialAd.show();
            // Completes the Single right after show() is requested, without waiting for
            // onInterstitialDisplayed.
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        DebugLog.debug("interstitialAdView", "onError");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // adError goes to super but is otherwise neither logged nor forwarded; the fallback keeps
        // the original showOnLoad.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        DebugLog.debug("interstitialAdView", "onInterstitialDismissed");
        listener.onAdClosed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
        DebugLog.debug("interstitialAdView", "onInterstitialDisplayed");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        super.onLoggingImpression(ad);
        DebugLog.debug("interstitialAdView", "onLoggingImpression");
    }
}
