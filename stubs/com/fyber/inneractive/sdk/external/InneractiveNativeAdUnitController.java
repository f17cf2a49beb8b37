// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveNativeAdUnitController: the native
// unit of a spot, with its events listener and (for video) its content controller.
package com.fyber.inneractive.sdk.external;

public class InneractiveNativeAdUnitController implements InneractiveUnitController {
    private InneractiveAdSpot spot;
    private InneractiveNativeAdEventsListener eventsListener;
    private InneractiveContentController contentController;

    @Override
    public void setAdSpot(InneractiveAdSpot spot) {
        this.spot = spot;
    }

    public void addContentController(InneractiveContentController controller) {
        this.contentController = controller;
    }

    @Override
    public InneractiveContentController getSelectedContentController() {
        return contentController;
    }

    public void setEventsListener(InneractiveNativeAdEventsListener listener) {
        this.eventsListener = listener;
    }

    public InneractiveNativeAdEventsListener getEventsListener() {
        return eventsListener;
    }
}
