/*
 * Delayed visibility recheck: reaches the validator and view through the runnable's checker and
 * reports BANNER_OFF_SCREEN only if the view still has no visible area on screen.
 */
package com.smaato.soma.bannervalidation;

import com.smaato.soma.GuardedTask;

class BannerOffScreenTask extends GuardedTask<Void> {
    final BannerOffScreenRunnable parent;

    BannerOffScreenTask(final BannerOffScreenRunnable parent) {
        this.parent = parent;
    }

    @Override
    public Void process() throws Exception {
        if (!this.parent.checker.validator.isGloballyVisible(this.parent.checker.view)) {
            Reporter.getInstance().report(ReportEvent.BANNER_OFF_SCREEN);
        }
        return null;
    }
}
