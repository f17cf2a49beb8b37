/*
 * Turns AdMob interstitial callbacks into calls on the app's MyAdListener. When showOnLoad is set,
 * it also shows the ad and completes the Single with true. A load logs a success event. A failure
 * logs a failure event and asks the same AdManager to load an AdMob interstitial for the same
 * placement name. Close, open and leave-application callbacks only pass through to the listener
 * after a debug log.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Bridges AdMob interstitial callbacks to MyAdListener and the Single waiting for a shown ad. One
 * instance serves one InterstitialAd and one placement.
 */
class AdMobAdListener extends AdListener {
    /**
     * Gets clearActivityDialog before a show and loadAdMobInterstitialByName after a failure.
     */
    final AdManager loader;
    /**
     * Supplies the name used for the reload and the event label, which is its name and network
     * joined by an underscore; name "a" with network "b" gives "a_b".
     */
    final ItemDetail placement;
    final boolean showOnLoad;
    final Context context;
    final InterstitialAd interstitialAd;
    /**
     * Completed only from onAdLoaded, and only when showOnLoad is true.
     */
    final SingleEmitter emitter;
    final MyAdListener listener;

    AdMobAdListener(AdManager loader, ItemDetail placement, boolean showOnLoad, Context context, InterstitialAd interstitialAd, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.placement = placement;
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("interstitialAdView", "onAdClosed");
        listener.onAdClosed();
    }

    /**
     * The error code is not logged or forwarded. The emitter is not signalled on this path. The
     * same name, listener and showOnLoad go to loadAdMobInterstitialByName.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
    DebugLog.debug("interstitialAdView", "onAdFailedToLoad");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("interstitialAdView", "onAdLeftApplication");
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("interstitialAdView", "onAdLoaded admob");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // clearActivityDialog runs before show(), and the Single completes as soon as show() is
        // requested, without waiting for onAdOpened.
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitialAd.show();
            emitter.onSuccess(true);
        }
        // Runs whether or not the ad was shown; when showOnLoad is set, it runs after show() and
        // the emitter call.
        listener.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("interstitialAdView", "onAdOpened");
        listener.onAdOpened();
    }
}
