// Stand-in for Appnext (ads SDK 2.x) OnAdClosed: an interstitial callback.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
