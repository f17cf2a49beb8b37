// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeLinkOpener: opens a native asset's link and
// keeps each URL that failed, for the error event.
package com.fyber.inneractive.sdk.util;

import android.content.Context;

import com.fyber.inneractive.sdk.events.EventReporter;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeLink;
import com.fyber.inneractive.sdk.renderer.NativeAssetType;

import java.util.ArrayList;
import java.util.List;

public class NativeLinkOpener {
    public List<EventReporter.Extras> failedUrls = new ArrayList<>();

    public void addFailedUrl(String assetLabel, String url) {
        failedUrls.add(new EventReporter.Extras().put("asset", assetLabel).put("url", url));
    }

    public int open(Context context, NativeLink link, NativeAssetType assetType) {
        int result = UrlOpener.openUrl(context, link.url);
        if (result == UrlOpener.OpenResult.FAILED) {
            addFailedUrl(assetType.toString(), link.url);
        }
        return result;
    }
}
