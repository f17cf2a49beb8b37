/*
 * Forwards the third game icon slot's ad events to the presenter's view. A loaded icon link is
 * passed to showGameThree, and a failure passes null there, so one view method covers both
 * results.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.DebugLog;

class GameThreeAdListener implements AdManager.MyAdListener {
    /**
     * Used only to reach presenter.view, which is assigned when the presenter is built.
     */
    final ScreenScorePresenter presenter;

    GameThreeAdListener(ScreenScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("", "");
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("", "");
        presenter.view.showGameThree(null);

    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("", "");
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("", "");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("", "");
    }

    @Override
    public void onIconLoaded(final ImageLink link) {
        presenter.view.showGameThree(link);
    }
}
