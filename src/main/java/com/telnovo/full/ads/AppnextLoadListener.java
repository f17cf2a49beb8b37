/*
 * Reacts to an Appnext interstitial finishing loading. It logs a success event for the placement
 * and, if showOnLoad is set, shows the ad and completes the Single with true. It then tells
 * MyAdListener the ad loaded.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdLoaded;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

class AppnextLoadListener implements OnAdLoaded {
    final AdManager loader;
    final ItemDetail placement;
    final boolean showOnLoad;
    final Context context;
    final Interstitial interstitial;
    final SingleEmitter emitter;
    final MyAdListener listener;

    AppnextLoadListener(AdManager loader, ItemDetail placement, boolean showOnLoad, Context context, Interstitial interstitial, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.placement = placement;
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.interstitial = interstitial;
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public void adLoaded(String bannerID) {
        DebugLog.debug("interstitialAdView", "onAdLoaded appnext");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            interstitial.showAd();
            // Completes the Single as soon as showAd is requested, without waiting for the ad to
            // open or close.
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }
}
