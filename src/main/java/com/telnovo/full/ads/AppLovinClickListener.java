/*
 * Forwards an AppLovin ad click to the MyAdListener held by the owning AppLovinLoadListener,
 * reporting it as onAdOpened rather than as a separate click event.
 */
package com.telnovo.full.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.telnovo.full.utils.DebugLog;

class AppLovinClickListener implements AppLovinAdClickListener {
    final AppLovinLoadListener owner;

    AppLovinClickListener(AppLovinLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        DebugLog.debug("interstitialAdView", "adClicked");
        owner.listener.onAdOpened();
    }

}
