/*
 * Routes MoPub interstitial callbacks for one placement to MyAdListener, the analytics log and the
 * Single that waits for a shown ad. A load logs success, optionally shows the ad and signals the
 * Single, then reports onAdLoaded. A failure logs failure and falls back to an AdMob interstitial
 * for the same placement name. A click maps to onAdOpened, and a dismissal reports onAdClosed and
 * then destroys the stored interstitial.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * MoPub interstitial callbacks for one placement and one MoPubInterstitial.
 */
class MoPubAdListener implements MoPubInterstitial.InterstitialAdListener {
    final AdManager loader;
    final ItemDetail placement;
    final boolean showOnLoad;
    final Context context;
    /**
     * The instance that is shown on load and destroyed on dismissal; the moPubInterstitial
     * callback arguments are never used in its place.
     */
    final MoPubInterstitial interstitial;
    final SingleEmitter emitter;
    final MyAdListener listener;

    MoPubAdListener(AdManager loader, ItemDetail placement, boolean showOnLoad, Context context, MoPubInterstitial interstitial, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.placement = placement;
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.interstitial = interstitial;
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        DebugLog.debug("interstitialAdView", "onAdClicked");
        listener.onAdOpened();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        DebugLog.debug("interstitialAdView", "onInterstitialDismissed");
        // The listener hears of the close before destroy() releases the stored MoPubInterstitial,
        // which no method here replaces.
        listener.onAdClosed();
        interstitial.destroy();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        DebugLog.debug("interstitialAdView", "onError");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // moPubErrorCode is not logged or forwarded; the fallback reuses this placement's name,
        // listener and showOnLoad.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        DebugLog.debug("interstitialAdView", "onAdLoaded");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // As with the other networks, the emitter gets true only when showOnLoad is set, while
        // listener.onAdLoaded runs either way.
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitial.show();
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // Only logged; opening is reported through onInterstitialClicked instead.
        DebugLog.debug("interstitialAdView", "onInterstitialDisplayed");
    }

}
