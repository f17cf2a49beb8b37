// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) AdRenderer: the base of a spot's renderer: the
// spot, its content and the events listener of its native unit; impressions and clicks go to it.
package com.fyber.inneractive.sdk.renderer;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.response.AdContent;

public abstract class AdRenderer<C extends AdContent, L> {
    protected InneractiveAdSpot adSpot;
    protected C adContent;
    protected L eventsListener;

    @SuppressWarnings("unchecked")
    public void initialize(InneractiveAdSpot spot) {
        this.adSpot = spot;
        this.adContent = (C) spot.getAdContent();
        InneractiveUnitController unitController = spot.getSelectedUnitController();
        if (unitController instanceof InneractiveNativeAdUnitController) {
            this.eventsListener = (L) ((InneractiveNativeAdUnitController) unitController).getEventsListener();
        }
    }

    public void destroy() {
        adSpot = null;
        adContent = null;
        eventsListener = null;
    }

    protected void notifyImpression() {
        if (eventsListener instanceof InneractiveNativeAdEventsListener) {
            ((InneractiveNativeAdEventsListener) eventsListener).onAdImpression(adSpot);
        }
    }

    protected void notifyAdClicked(int openResult) {
        if (eventsListener instanceof InneractiveNativeAdEventsListener) {
            ((InneractiveNativeAdEventsListener) eventsListener).onAdClicked(adSpot);
        }
    }
}
