// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) VastMediaFile: a VAST media file's MIME type.
package com.fyber.inneractive.sdk.response;

public class VastMediaFile {
    public String mimeType;
}
