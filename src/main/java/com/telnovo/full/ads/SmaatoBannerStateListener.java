package com.telnovo.full.ads;

import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;
import com.telnovo.full.models.AdConfig;

class SmaatoBannerStateListener implements BannerStateListener {

    final AdManager adManager;
    final AdConfig adRequest;

    SmaatoBannerStateListener(AdManager adManager, AdConfig adRequest) {
        this.adManager = adManager;
        this.adRequest = adRequest;
    }

    @Override
    public void onWillOpenLandingPage(BaseView ad) {
        adRequest.getListener().onAdOpened();
    }

    @Override
    public void onWillCloseLandingPage(BaseView ad) {
        adRequest.getListener().onAdLoaded();
    }
}
