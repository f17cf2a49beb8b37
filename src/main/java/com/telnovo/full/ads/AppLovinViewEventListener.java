/*
 * Forwards a shown AppLovin banner's full-screen, leave-app and display-failure events to the
 * AdConfig's listener, one call for each event.
 */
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
    final AdConfig adConfig;

    AppLovinViewEventListener(AdManager adManager, AdConfig adConfig) {
        this.adManager = adManager;
        this.adConfig = adConfig;
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adOpenedFullscreen");
        // Expanding the banner to full screen counts as the ad being opened for the listener.
        adConfig.getListener().onAdOpened();
    }

    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adClosedFullscreen");
        adConfig.getListener().onAdClosed();
    }

    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        DebugLog.debug("adView", "adLeftApplication");
        adConfig.getListener().onAdLeftApplication();
    }

    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
        // A display failure only reports onAdFailed. Unlike a load failure, it requests no
        // fallback banner.
        DebugLog.debug("adView", "adFailedToDisplay " + code);
        adConfig.getListener().onAdFailed();
    }
}
