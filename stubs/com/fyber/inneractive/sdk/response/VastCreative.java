// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) VastCreative: a VAST creative and its media file.
package com.fyber.inneractive.sdk.response;

public class VastCreative {
    public VastMediaFile mediaFile;
}
