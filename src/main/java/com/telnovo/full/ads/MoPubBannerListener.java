/*
 * Handles one MoPub banner request for a placement. On load it logs a success event labelled
 * name_network, places the MoPubView into the config's container through
 * AdManager.showBannerInGroup, and tells the config's listener. On failure it logs the error code
 * and a failure event, then asks AdManager for an AdMob banner with the same placement and config.
 * A click is passed on as onAdOpened; expand and collapse are only logged.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

/**
 * MoPub banner callbacks for one placement. A loaded banner goes into the config's container; a
 * failed one falls back to the default AdMob banner, as the other banner networks do.
 */
class MoPubBannerListener implements MoPubView.BannerAdListener {
    final AdManager adManager;
    final Context context;
    final MoPubView moPubView;
    final AdConfig adConfig;
    final ItemDetail placement;

    MoPubBannerListener(AdManager adManager, Context context, MoPubView moPubView, AdConfig adConfig, ItemDetail placement) {
        this.adManager = adManager;
        this.context = context;
        this.moPubView = moPubView;
        this.adConfig = adConfig;
        this.placement = placement;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        DebugLog.debug("adView", "onBannerLoaded mopub");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // Places the stored view, not the callback's banner argument, so each listener instance
        // serves exactly one MoPubView.
        adManager.showBannerInGroup(context, moPubView, adConfig.getContainer());
        adConfig.getListener().onAdLoaded();
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        DebugLog.debug("adView", "onBannerFailed " + errorCode);
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // Uses the same context, placement and config as the failed request, so the fallback
        // reports to the same listener and container.
        adManager.createAdMobBanner(context, placement, adConfig);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        DebugLog.debug("adView", "onBannerClicked");
        // The config must hold a listener; a click with none would throw a NullPointerException.
        adConfig.getListener().onAdOpened();
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        DebugLog.debug("adView", "onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        DebugLog.debug("adView", "onBannerCollapsed");
    }
}
