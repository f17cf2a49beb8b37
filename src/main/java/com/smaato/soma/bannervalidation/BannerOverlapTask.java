package com.smaato.soma.bannervalidation;

import com.smaato.soma.GuardedTask;

class BannerOverlapTask extends GuardedTask<Void> {
    final BannerOverlapRunnable parent;

    BannerOverlapTask(final BannerOverlapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public Void process() throws Exception {
        // Uses the result captured when the check was scheduled, so overlap is not measured again.
        if (!this.parent.noOverlap) {
            Reporter.getInstance().report(ReportEvent.BANNER_OVERLAP);
        }
        return null;
    }
}
