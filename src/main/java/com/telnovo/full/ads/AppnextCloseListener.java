/*
 * Passes Appnext's ad-closed callback on to MyAdListener.onAdClosed, logging it first under the
 * interstitialAdView tag.
 */
package com.telnovo.full.ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.utils.DebugLog;

class AppnextCloseListener implements OnAdClosed {
    final AdManager loader;
    final MyAdListener listener;

    AppnextCloseListener(AdManager loader, MyAdListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("interstitialAdView", "onAdClosed");
        listener.onAdClosed();
    }
}
