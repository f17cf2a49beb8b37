/*
 * Handles one Facebook Audience Network banner request for a placement. On load it logs a success
 * event labelled name_network, hands the AdView to AdManager.showBannerInGroup with the config's
 * container, and tells the config's listener. On error it logs a failure event and asks AdManager
 * for an AdMob banner with the same placement and config. Clicks reach the listener as onAdOpened;
 * impressions are only logged.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

/**
 * Facebook banner callbacks for one placement. A loaded banner goes into the config's container;
 * a failed one falls back to the default AdMob banner, as the other banner networks do.
 */
class FacebookBannerListener implements AdListener {
    final AdManager adManager;
    final ItemDetail placement;
    final Context context;
    final AdConfig adConfig;
    final AdView adView;

    FacebookBannerListener(AdManager adManager, ItemDetail placement, Context context, AdConfig adConfig, AdView adView) {
        this.adManager = adManager;
        this.placement = placement;
        this.context = context;
        this.adConfig = adConfig;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        DebugLog.debug("adView", "onError facebook " + adError.getErrorMessage());
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // Passes the same context, placement and config on, so the AdMob path has the same
        // container and listener to work with.
        adManager.createAdMobBanner(context, placement, adConfig);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DebugLog.debug("adView", "onAdLoaded facebook");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        adManager.showBannerInGroup(context, adView, adConfig.getContainer());
        // Runs after showBannerInGroup returns, so the listener is told only once the banner has
        // been handed to its container.
        adConfig.getListener().onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        DebugLog.debug("adView", "onAdClicked");
        // The config must already hold a listener; a click with none would throw a
        // NullPointerException here, as would onAdLoaded.
        adConfig.getListener().onAdOpened();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DebugLog.debug("adView", "onLoggingImpression");
    }
}
