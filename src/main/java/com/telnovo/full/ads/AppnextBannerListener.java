/*
 * Handles one Appnext banner's events for a server placement. A load logs success under
 * name_network, puts the BannerView into the config's container and tells the listener. An error
 * logs failure and requests the default AdMob banner with the same placement and config. A click
 * is reported as onAdOpened, and impressions are only logged.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

/**
 * Appnext banner callbacks for one placement. A loaded banner goes into the config's container; a
 * failed one falls back to the default AdMob banner, as the other banner networks do.
 */
class AppnextBannerListener extends BannerListener {
    final AdManager adManager;
    final AdConfig adConfig;
    final ItemDetail placement;
    final Context context;
    final BannerView bannerView;

    AppnextBannerListener(AdManager adManager, AdConfig adConfig, ItemDetail placement, Context context, BannerView bannerView) {
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.placement = placement;
        this.context = context;
        this.bannerView = bannerView;
    }

    /**
     * The banner string is not used; the view given to the constructor is what gets shown.
     */
    @Override
    public void onAdLoaded(String banner) {
        DebugLog.debug("adView", "onAdLoaded appnext");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        adManager.showBannerInGroup(context, bannerView, adConfig.getContainer());
        adConfig.getListener().onAdLoaded();
    }

    @Override
    public void onError(AppnextError error) {
        // Only the error message is logged, and the listener is not told directly; the replacement
        // banner reports through it instead.
        DebugLog.debug("adView", "onError appnext " + error.getErrorMessage());
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        adManager.createAdMobBanner(context, placement, adConfig);
    }

    /**
     * A click is treated as the ad opening, so the listener hears onAdOpened.
     */
    @Override
    public void onAdClicked() {
        DebugLog.debug("adView", "onAdClicked");
        adConfig.getListener().onAdOpened();
    }

    /**
     * Impressions only go to the debug log; no analytics event is sent.
     */
    @Override
    public void adImpression() {
        DebugLog.debug("adView", "adImpression");
    }
}
