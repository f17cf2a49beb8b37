package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.view.View;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Listener of the cooler screen's large banner. AdManager puts the banner into largeBannerLl itself;
 * this shows the container once a banner has loaded and hides it again when none could be had.
 */
class ReportAdListener implements AdManager.MyAdListener {
    final CoolerFragment fragment;

    ReportAdListener(CoolerFragment fragment) {
        this.fragment = fragment;
    }

    private void showBanner(boolean show) {
        if (fragment.isAdded() && fragment.largeBannerLl != null) {
            fragment.largeBannerLl.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("ReportAdListener", "onAdLoaded");
        showBanner(true);
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("ReportAdListener", "onAdFailed");
        showBanner(false);
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        DebugLog.debug("ReportAdListener", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("ReportAdListener", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("ReportAdListener", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("ReportAdListener", "onAdLeftApplication");
    }
}
