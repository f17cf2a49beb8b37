// Stand-in for Appnext (ads SDK 2.x) OnAdOpened: an interstitial callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
