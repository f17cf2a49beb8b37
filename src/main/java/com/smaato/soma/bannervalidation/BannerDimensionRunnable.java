/*
 * Handler callback posted by BannerCheckTask; after the delay it starts a fresh dimension recheck
 * for the same checker.
 */
package com.smaato.soma.bannervalidation;

class BannerDimensionRunnable implements Runnable {
    final BannerCheckTask checker;

    BannerDimensionRunnable(final BannerCheckTask checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        new BannerDimensionTask(this).execute();
    }
}
