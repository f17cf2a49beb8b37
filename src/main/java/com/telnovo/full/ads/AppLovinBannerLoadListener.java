/*
 * Handles the load result of one AppLovin banner request for a placement, reusing
 * AppLovinLoadListener with the config's listener, no show-on-load and no emitter. A received ad
 * is only placed into the config's container. A failure is logged as name_network and replaced by
 * the default AdMob banner for the same placement and config.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

/**
 * AppLovin banner load callbacks for one placement. It is the owner of the banner's
 * AppLovinDisplayListener and AppLovinClickListener, which report through the config's listener
 * (success and onAdLoaded on display, as for the interstitial). A received banner goes into the
 * config's container; a failed one falls back to the default AdMob banner.
 */
class AppLovinBannerLoadListener extends AppLovinLoadListener {
    final AdConfig adConfig;
    final AppLovinAdView adView;

    AppLovinBannerLoadListener(AdManager loader, ItemDetail placement, AdConfig adConfig, Context context, AppLovinAdView adView) {
        // Passes showOnLoad as false and a null emitter, so the base class never shows the banner
        // itself or completes a Single for it.
        super(loader, context, placement, adConfig.getListener(), false, null);
        this.adConfig = adConfig;
        this.adView = adView;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        DebugLog.debug("adView", "adReceived");
        // The received AppLovinAd is not used; the view created with this listener is what gets
        // shown.
        loader.showBannerInGroup(context, adView, adConfig.getContainer());
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        DebugLog.debug("adView", "failedToReceiveAd");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // The config's listener is not told of this failure here; the AdMob banner that replaces
        // it reports through that same listener.
        loader.createAdMobBanner(context, placement, adConfig);
    }
}
