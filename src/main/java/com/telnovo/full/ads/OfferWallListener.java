/*
 * Gives the offer wall a MyAdListener that writes each callback's name to the debug log under the
 * offerWall tag and does nothing else. Code that calls the listener therefore needs no null check.
 */
package com.telnovo.full.ads;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

/**
 * Default listener of the offer wall (showOfferWall). The wall shows itself, so this one
 * only logs.
 */
class OfferWallListener implements AdManager.MyAdListener {
    final AdManager adManager;

    OfferWallListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("offerWall", "onAdFailed");
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        // The ImageLink argument is not read.
        DebugLog.debug("offerWall", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("offerWall", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("offerWall", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("offerWall", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("offerWall", "onAdLoaded");
    }
}
