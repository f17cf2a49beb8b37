// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) ad content: the request a spot's ad answers and
// the server's response data.
package com.fyber.inneractive.sdk.response;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;

public class AdContent {
    private final InneractiveAdRequest adRequest;
    private final AdResponseData responseData;

    public AdContent(InneractiveAdRequest adRequest, AdResponseData responseData) {
        this.adRequest = adRequest;
        this.responseData = responseData;
    }

    public InneractiveAdRequest getAdRequest() {
        return adRequest;
    }

    public AdResponseData getResponseData() {
        return responseData;
    }
}
