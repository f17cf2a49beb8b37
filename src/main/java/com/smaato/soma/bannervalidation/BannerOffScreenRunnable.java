/*
 * Handler callback posted by BannerCheckTask; after the delay it starts a fresh off-screen recheck
 * for the same checker.
 */
package com.smaato.soma.bannervalidation;

class BannerOffScreenRunnable implements Runnable {
    final BannerCheckTask checker;

    BannerOffScreenRunnable(final BannerCheckTask checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        new BannerOffScreenTask(this).execute();
    }
}
