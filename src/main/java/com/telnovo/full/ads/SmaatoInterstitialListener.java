/*
 * Receives the load and display callbacks of one Smaato interstitial. A failed load logs a failure
 * event and falls back to AdManager.loadAdMobInterstitialByName. A ready ad logs success and, with
 * showOnLoad, clears the activity's dialog, shows the stored interstitial and completes the Rx
 * Single with true. The listener then always hears onAdLoaded, and later onAdOpened and onAdClosed
 * as the ad shows and closes.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.interstitial.Interstitial;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Smaato callbacks for one placement. The listener gets onAdOpened from onWillShow and onAdClosed
 * from onWillClose, not from a click.
 */
class SmaatoInterstitialListener implements InterstitialAdListener {
    final AdManager loader;
    final ItemDetail placement;
    final boolean showOnLoad;
    final Context context;
    /**
     * The same Interstitial whose load produced these callbacks; onReadyToShow shows this
     * instance.
     */
    final Interstitial interstitial;
    /**
     * Completed only from onReadyToShow with showOnLoad set; a load without showing, or a failed
     * load, leaves it uncompleted here.
     */
    final SingleEmitter emitter;
    final MyAdListener listener;

    SmaatoInterstitialListener(AdManager loader, ItemDetail placement, boolean showOnLoad, Context context, Interstitial interstitial, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.placement = placement;
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.interstitial = interstitial;
        this.emitter = emitter;
        this.listener = listener;
    }

    /**
     * As with the other networks, name_network is logged and the unchanged name, listener and
     * showOnLoad go to loadAdMobInterstitialByName.
     */
    @Override
    public void onFailedToLoadAd() {
        DebugLog.debug("interstitialAdView", "onFailedToLoadAd");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onReadyToShow() {
        DebugLog.debug("interstitialAdView", "onReadyToShow");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));

        // The dialog is cleared before interstitial.show() is called. The emitter gets true only when
        // showOnLoad is set, while listener.onAdLoaded runs either way.
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitial.show();
            // Success is emitted right after show() is called, not when the ad closes.
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }

    /**
     * Landing-page opening is ignored; onAdOpened comes from onWillShow.
     */
    @Override
    public void onWillOpenLandingPage() {
    }

    @Override
    public void onWillClose() {
        // Closing is forwarded as onAdClosed; this listener has no click callback.
        listener.onAdClosed();
    }

    @Override
    public void onWillShow() {
        listener.onAdOpened();
    }
}
