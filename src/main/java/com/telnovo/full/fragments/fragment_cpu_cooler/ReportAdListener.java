/*
 * Drives the banner container's visibility from ad callbacks: a loaded ad makes it VISIBLE, a
 * failure makes it GONE, and the open, close, icon and leave callbacks only log. Both changes go
 * through one guarded helper, so a callback that arrives after the fragment has left its activity,
 * or with no container, changes nothing.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Listener of a report screen's large banner (the cooler's and the RAM booster's). AdManager puts the
 * banner into largeBannerLl itself; this shows the container once a banner has loaded and hides it
 * again when none could be had.
 */
public class ReportAdListener implements AdManager.MyAdListener {
    final Fragment fragment;
    /**
     * May be null, in which case every callback still logs but visibility is never touched.
     */
    final View largeBannerLl;

    public ReportAdListener(Fragment fragment, View largeBannerLl) {
        this.fragment = fragment;
        this.largeBannerLl = largeBannerLl;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden banner takes no layout space; isAdded keeps a late
     * callback from touching a view that is no longer attached.
     */
    private void showBanner(boolean show) {
        if (fragment.isAdded() && largeBannerLl != null) {
            largeBannerLl.setVisibility(show ? View.VISIBLE : View.GONE);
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

    /**
     * Icon, close, open and leave callbacks log only and never change visibility.
     */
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
