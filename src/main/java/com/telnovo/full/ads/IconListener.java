/*
 * Implements every MyAdListener callback as a single debug line tagged adView. This gives banner
 * network listeners a non-null target for calls such as onAdLoaded and onAdOpened, with no other
 * effect.
 */
package com.telnovo.full.ads;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Default listener that showAd attaches to an AdConfig that has none (the HOME_1 banners). The
 * banner itself is placed by the network listeners, so this one only logs.
 */
class IconListener implements AdManager.MyAdListener {
    final AdManager adManager;

    IconListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("adView", "onAdFailed");
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        // The ImageLink argument is not read; only the event name is logged.
        DebugLog.debug("adView", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("adView", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("adView", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("adView", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("adView", "onAdLoaded");
    }
}
