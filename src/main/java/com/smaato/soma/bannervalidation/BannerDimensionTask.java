/*
 * Delayed size recheck: reaches the validator and view through the runnable's checker and reports
 * BANNER_DIMENSION only if hasMinimumSize still fails at this point.
 */
package com.smaato.soma.bannervalidation;

import com.smaato.soma.GuardedTask;

class BannerDimensionTask extends GuardedTask<Void> {
    final BannerDimensionRunnable parent;

    BannerDimensionTask(final BannerDimensionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public Void process() throws Exception {
        if (!this.parent.checker.validator.hasMinimumSize(this.parent.checker.view)) {
            Reporter.getInstance().report(ReportEvent.BANNER_DIMENSION);
        }
        return null;
    }
}
