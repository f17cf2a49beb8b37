// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) AdResponseData: what the ad server answered
// for a unit (here only its id and, for video, the VAST creative).
package com.fyber.inneractive.sdk.response;

public class AdResponseData {
    public final String unitId;
    public VastCreative creative;

    public AdResponseData(String unitId) {
        this.unitId = unitId;
    }
}
