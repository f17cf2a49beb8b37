// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeLink: a click-through URL and its trackers.
package com.fyber.inneractive.sdk.nativeprotocol.model.assets;

import java.util.List;

public class NativeLink {
    public final String url;
    public final List<String> clickTrackers;

    public NativeLink(String url, List<String> clickTrackers) {
        this.url = url;
        this.clickTrackers = clickTrackers;
    }
}
