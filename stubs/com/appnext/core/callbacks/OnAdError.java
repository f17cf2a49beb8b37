// Stand-in for Appnext (ads SDK 2.x) OnAdError: an interstitial callback.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
