// Stand-in for Smaato SOMA (9.x) AdSettings: the publisher and adspace a request is for (0 and 0
// are Smaato's test ids).
package com.smaato.soma;

public class AdSettings {
    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    long getPublisherId() {
        return publisherId;
    }

    long getAdspaceId() {
        return adspaceId;
    }
}
