// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveAdRequest: a request for a spot.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    private final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }
}
