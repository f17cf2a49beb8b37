/*
 * Receives the view events of an Inneractive banner once its request has succeeded, and logs each
 * one under the adView tag. None of them reaches the config's listener or AdManager, so a click on
 * this network's banner is not reported as opened, as the Facebook and MoPub banners report it.
 * InneractiveBannerRequestListener creates it and passes itself as owner.
 */
package com.telnovo.full.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.telnovo.full.utils.DebugLog;

class InneractiveBannerEventsListener implements InneractiveAdViewEventsListener {

    final InneractiveBannerRequestListener owner;

    InneractiveBannerEventsListener(InneractiveBannerRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "onAdClicked");
    }

    @Override
    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "onAdCollapsed");
    }

    @Override
    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "inneractiveAdSpot");
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        // An impression is logged with the text adDisplayed.
        DebugLog.debug("adView", "adDisplayed");
    }

    @Override
    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "onAdResized");
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        DebugLog.debug("adView", "onAdWillOpenExternalApp");
    }
}
