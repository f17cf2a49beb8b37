/*
 * Passes Appnext's ad-opened callback on to MyAdListener.onAdOpened, logging it first under the
 * interstitialAdView tag.
 */
package com.telnovo.full.ads;

import com.appnext.core.callbacks.OnAdOpened;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.utils.DebugLog;

class AppnextOpenListener implements OnAdOpened {
    final AdManager loader;
    final MyAdListener listener;

    AppnextOpenListener(AdManager loader, MyAdListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void adOpened() {
        DebugLog.debug("interstitialAdView", "adOpened");
        listener.onAdOpened();
    }
}
