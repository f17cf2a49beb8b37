/*
 * Follows one AdMob interstitial that was loaded by placement name and drives the Single waiting
 * on it. With showOnLoad set, a load clears the logo dialog, shows the ad at once and completes
 * the emitter with true. Without it, the ad stays loaded and only the listener is told. Every
 * event is forwarded to the MyAdListener. Loads and failures are logged with the label
 * placementName plus "_admob".
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Callbacks of the fallback AdMob interstitial (loadAdMobInterstitialByName), logged as
 * name_admob. It is the last resort, so a failed load is not retried: the logo dialog is cleared
 * and the listener is told.
 */
class AdMobNamedListener extends AdListener {
    final AdManager loader;
    final String placementName;
    /**
     * When false, showing the loaded ad is left to whoever holds interstitialAd.
     */
    final boolean showOnLoad;
    final Context context;
    final InterstitialAd interstitialAd;
    /**
     * Completed only from onAdLoaded when showOnLoad is set; a failed load does not signal it.
     */
    final SingleEmitter emitter;
    final MyAdListener listener;

    AdMobNamedListener(AdManager loader, String placementName, boolean showOnLoad, Context context, InterstitialAd interstitialAd, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.placementName = placementName;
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

    @Override
    public void onAdFailedToLoad(int errorCode) {
        DebugLog.debug("interstitialAdView", "onAdFailedToLoad " + errorCode);
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placementName + "_admob", App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // The dialog is cleared before the listener hears of the failure, so the screen is not
        // left behind the dialog while the listener reacts.
        loader.clearActivityDialog(context);
        listener.onAdFailed();
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("interstitialAdView", "onAdLeftApplication");
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("interstitialAdView", "onAdLoaded admob " + placementName);
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placementName + "_admob", App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // The dialog goes first, then the ad is shown over the activity, and then the Single
        // succeeds with true.
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitialAd.show();
            emitter.onSuccess(true);
        }
        // Called whether or not the ad was shown, so the listener learns of every load.
        listener.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("interstitialAdView", "onAdOpened");
        listener.onAdOpened();
    }
}
