package com.telnovo.full.fragments.fragment_clean_ram;

import android.view.View;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Listener of the RAM screen's large banner. AdManager puts the banner into largeBannerLl itself;
 * this shows the container once a banner has loaded and hides it again when none could be had.
 */
class RamAdListener implements AdManager.MyAdListener {
    final RamFragment fragment;

    RamAdListener(RamFragment fragment) {
        this.fragment = fragment;
    }

    private void showBanner(boolean show) {
        if (fragment.isAdded() && fragment.largeBannerLl != null) {
            fragment.largeBannerLl.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("RamAdListener", "onAdLoaded");
        showBanner(true);
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("RamAdListener", "onAdFailed");
        showBanner(false);
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        DebugLog.debug("RamAdListener", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("RamAdListener", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("RamAdListener", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("RamAdListener", "onAdLeftApplication");
    }
}
