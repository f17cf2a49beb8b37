package com.telnovo.full.ads;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.utils.DebugLog;

/**
 * Forwards what happens to a shown AppLovin banner to the config's listener.
 */
class AppLovinViewEventListener implements AppLovinAdViewEventListener {
    final AdManager adManager;
    final AdConfig adRequest;

    AppLovinViewEventListener(AdManager adManager, AdConfig adRequest) {
        this.adManager = adManager;
        this.adRequest = adRequest;
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adOpenedFullscreen");
        adRequest.getListener().onAdOpened();
    }

    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adClosedFullscreen");
        adRequest.getListener().onAdClosed();
    }

    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adLeftApplication");
        adRequest.getListener().onAdLeftApplication();
    }

    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
        DebugLog.debug("adView", "adFailedToDisplay " + code);
        adRequest.getListener().onAdFailed();
    }
}
