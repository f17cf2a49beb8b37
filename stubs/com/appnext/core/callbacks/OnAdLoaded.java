// Stand-in for Appnext (ads SDK 2.x) OnAdLoaded: an interstitial callback.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
