/*
 * Maps a Smaato banner's landing-page events onto the config's listener. Opening the page is
 * reported as onAdOpened; closing it is reported as onAdLoaded, not onAdClosed.
 */
package com.telnovo.full.ads;

import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;
import com.telnovo.full.models.AdConfig;

class SmaatoBannerStateListener implements BannerStateListener {

    final AdManager adManager;
    final AdConfig adConfig;

    SmaatoBannerStateListener(AdManager adManager, AdConfig adConfig) {
        this.adManager = adManager;
        this.adConfig = adConfig;
    }

    @Override
    public void onWillOpenLandingPage(BaseView ad) {
        adConfig.getListener().onAdOpened();
    }

    @Override
    public void onWillCloseLandingPage(BaseView ad) {
        adConfig.getListener().onAdLoaded();
    }
}
