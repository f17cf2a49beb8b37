package com.smaato.soma.bannervalidation;

import com.smaato.soma.GuardedTask;

class BannerOverlapTask extends GuardedTask<Void> {
    final BannerOverlapRunnable parent;

    BannerOverlapTask(final BannerOverlapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public Void process() throws Exception {
        // Overlap is measured again, as the other delayed rechecks do, so an overlap that is gone
        // by now is not reported.
        if (!this.parent.checker.validator.isNotOverlapping(this.parent.checker.view)) {
            Reporter.getInstance().report(ReportEvent.BANNER_OVERLAP);
        }
        return null;
    }
}
