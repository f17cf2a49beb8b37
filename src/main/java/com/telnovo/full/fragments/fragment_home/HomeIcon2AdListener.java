/*
 * Ad callback for the second home icon slot: a delivered icon is shown as the bottom promo, and
 * the remaining ad events only make an empty debug log call.
 */
package com.telnovo.full.fragments.fragment_home;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

class HomeIcon2AdListener implements AdManager.MyAdListener {
    final HomePresenter presenter;

    HomeIcon2AdListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        // Uses the presenter's view at callback time, the same path as the top-promo listener.
        presenter.view.showBottomPromo(imageLink);
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("", "");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("", "");

    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("", "");

    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("", "");

    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("", "");

    }
}
