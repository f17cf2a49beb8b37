/*
 * Handler callback posted by BannerCheckTask after an overlap is found; after the delay it starts
 * an overlap recheck for the same checker.
 */
package com.smaato.soma.bannervalidation;

class BannerOverlapRunnable implements Runnable {
    final BannerCheckTask checker;
    final boolean noOverlap;

    BannerOverlapRunnable(final BannerCheckTask checker, final boolean noOverlap) {
        this.checker = checker;
        this.noOverlap = noOverlap;
    }

    @Override
    public void run() {
        new BannerOverlapTask(this).execute();
    }
}
