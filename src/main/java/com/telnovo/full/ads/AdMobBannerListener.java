/*
 * Handles an AdMob banner's events for one server placement. A load logs success under
 * name_network, puts the view into the config's container and tells the config's listener. A
 * failure logs failure and asks AdManager for the default AdMob banner. The other events go
 * straight to the config's listener.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

/**
 * Callbacks of an AdMob banner made for a placement. Like AdMobListener, but logged as
 * name_network; a failed load falls back to the default AdMob banner, as the other banner networks
 * do.
 */
class AdMobBannerListener extends AdListener {
    final AdManager adManager;
    final AdConfig adConfig;
    final ItemDetail placement;
    final Context context;
    /**
     * The banner this listener is attached to; only onAdLoaded uses it, to put it on screen.
     */
    final AdView adView;

    AdMobBannerListener(AdManager adManager, AdConfig adConfig, ItemDetail placement, Context context, AdView adView) {
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.placement = placement;
        this.context = context;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("adView", "onAdClosed");
        adConfig.getListener().onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // The error is AdMob's integer error code, logged as it arrives.
        DebugLog.debug("adView", "onAdFailedToLoad " + error);
        // The label joins the placement's name and network with an underscore; for example, name
        // "home" and network "admob" give "home_admob".
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // Builds a replacement banner with the same placement and config, so it fills the same
        // container and reports to the same listener. The config's listener is not told about this
        // failure.
        adManager.createAdMobBanner(context, placement, adConfig);
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("adView", "onAdLeftApplication");
        adConfig.getListener().onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("adView", "onAdLoaded admob");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // The banner is placed before the listener is told, so the listener finds it already in
        // its container.
        adManager.showBannerInGroup(context, adView, adConfig.getContainer());
        adConfig.getListener().onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("adView", "onAdOpened");
        adConfig.getListener().onAdOpened();
    }
}
