// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveNativeAdEventsListener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveNativeAdEventsListener {
    void onAdImpression(InneractiveAdSpot spot);

    void onAdClicked(InneractiveAdSpot spot);

    void onAdWillOpenExternalApp(InneractiveAdSpot spot);

    void onAdCollapsed(InneractiveAdSpot spot);
}
