// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveFullscreenUnitController: shows
// the spot's ad as AdPlaceholder's full-screen "Ad": onAdImpression when shown, onAdClicked on a
// tap, onAdDismissed when its close button ends it.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

import placeholder.AdPlaceholder;

public class InneractiveFullscreenUnitController implements InneractiveUnitController {
    private InneractiveAdSpot spot;
    private InneractiveFullscreenAdEventsListener eventsListener;

    @Override
    public void setAdSpot(InneractiveAdSpot spot) {
        this.spot = spot;
    }

    @Override
    public InneractiveContentController getSelectedContentController() {
        return null;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.eventsListener = listener;
    }

    public void show(Activity activity) {
        if (spot == null || !spot.isReady()) {
            return;
        }
        AdPlaceholder.showInterstitial(activity, () -> {
            if (eventsListener != null) {
                eventsListener.onAdClicked(spot);
            }
        }, () -> {
            if (eventsListener != null) {
                eventsListener.onAdImpression(spot);
            }
        }, () -> {
            if (eventsListener != null) {
                eventsListener.onAdDismissed(spot);
            }
        });
    }
}
