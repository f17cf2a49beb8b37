/*
 * Ad callback for the first home icon slot: a delivered icon goes to the presenter's view as the
 * top promo, and other ad events only reach the debug log.
 */
package com.telnovo.full.fragments.fragment_home;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

class HomeIcon1AdListener implements AdManager.MyAdListener {
    final HomePresenter presenter;

    HomeIcon1AdListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onIconLoaded(ImageLink icon) {
        DebugLog.debug("danroth", "onAdLoaded with icon network");
        // Reads presenter.view when the callback fires, so it uses whatever view the presenter
        // holds at that moment.
        presenter.view.showTopPromo(icon);
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("danroth", "onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("danroth", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("danroth", "onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("danroth", "onAdOpened");
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("danroth", "onAdFailedToLoad");
    }
}
