// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) VideoAdModel: the media a native video ad plays.
package com.fyber.inneractive.sdk.video;

public class VideoAdModel {
    public final String mediaUrl;

    public VideoAdModel(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
