/*
 * Reports AppLovin display and hide events through the owning load listener's MyAdListener, and
 * logs the success event when the ad is displayed.
 */
package com.telnovo.full.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.DebugLog;

/**
 * Reads placement and listener from its owning load listener, so both stay tied to one request.
 */
class AppLovinDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinLoadListener owner;

    AppLovinDisplayListener(AppLovinLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        DebugLog.debug("interstitialAdView", "adDisplayed");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                owner.placement.getName() + "_" + owner.placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // For AppLovin, the success event and onAdLoaded fire on display, not on receipt, so
        // neither happens unless adReceived showed the ad.
        owner.listener.onAdLoaded();
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        DebugLog.debug("interstitialAdView", "adHidden");
        owner.listener.onAdClosed();
    }
}
