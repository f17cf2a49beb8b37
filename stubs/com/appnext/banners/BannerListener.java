// Stand-in for Appnext (banners SDK 2.x) BannerListener: banner callbacks, empty unless overridden.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String banner) {
    }

    public void onError(AppnextError error) {
    }

    public void onAdClicked() {
    }

    public void adImpression() {
    }
}
