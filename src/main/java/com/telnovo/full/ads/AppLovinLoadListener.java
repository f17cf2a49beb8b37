/*
 * Handles the outcome of one AppLovin ad request for one placement. On receipt it builds an
 * interstitial dialog and wires display and click listeners that read this object's placement and
 * listener. On failure it logs a failure event and falls back to loadAdMobInterstitialByName with
 * the same name, listener and showOnLoad.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Handles one AppLovin load for one placement. AppLovinDisplayListener and AppLovinClickListener
 * read its fields through owner.
 */
class AppLovinLoadListener implements AppLovinAdLoadListener {
    final AdManager loader;
    final Context context;
    final ItemDetail placement;
    final MyAdListener listener;
    final boolean showOnLoad;
    final SingleEmitter emitter;

    AppLovinLoadListener(AdManager loader, Context context, ItemDetail placement, MyAdListener listener, boolean showOnLoad, SingleEmitter emitter) {
        this.loader = loader;
        this.context = context;
        this.placement = placement;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
        this.emitter = emitter;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        DebugLog.debug("interstitialAdView", "adReceived");
        // A new dialog is built for each received ad and held only in this local, so it can be
        // shown here and nowhere else.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        interstitialAd.setAdDisplayListener(new AppLovinDisplayListener(this));
        interstitialAd.setAdClickListener(new AppLovinClickListener(this));
        // Unlike the other networks, nothing here logs success or calls listener.onAdLoaded;
        // AppLovinDisplayListener does both once the ad is shown.
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitialAd.showAndRender(appLovinAd);
            // The Single completes as soon as showAndRender is called.
            emitter.onSuccess(true);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        DebugLog.debug("interstitialAdView", "failedToReceiveAd");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // errorCode is neither logged nor forwarded.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }
}
