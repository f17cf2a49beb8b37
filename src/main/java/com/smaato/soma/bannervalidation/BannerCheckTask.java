/*
 * Checks a banner view once for visibility and minimum size, and for overlap with siblings unless
 * it is an interstitial. Each failed check posts a runnable three seconds later, whose task
 * rechecks the same view and reports only if it still fails.
 */
package com.smaato.soma.bannervalidation;

import android.os.Handler;

import com.smaato.soma.BaseView;
import com.smaato.soma.GuardedTask;
import com.smaato.soma.interstitial.InterstitialBannerView;

class BannerCheckTask extends GuardedTask<Void> {
    final BannerValidator validator;
    final BaseView view;

    BannerCheckTask(final BannerValidator validator, final BaseView view) {
        this.validator = validator;
        this.view = view;
    }

    @Override
    public Void process() throws Exception {
        // Created without a Looper argument, so it binds to the calling thread's Looper and the
        // delayed runnables run on that thread.
        final Handler mainHandler = new Handler();
        if (!this.validator.isGloballyVisible(this.view)) {
            mainHandler.postDelayed(new BannerOffScreenRunnable(this), 3000L);
        }
        if (!this.validator.hasMinimumSize(this.view)) {
            mainHandler.postDelayed(new BannerDimensionRunnable(this), 3000L);
        }

        if(this.view instanceof InterstitialBannerView){
            return null;
        }

        final boolean noOverlap = this.validator.isNotOverlapping(this.view);
        if (!noOverlap) {
            mainHandler.postDelayed(new BannerOverlapRunnable(this, noOverlap), 3000L);
        }

        return null;
    }
}
