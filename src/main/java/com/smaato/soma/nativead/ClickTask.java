/*
 * Handles a native ad click from a CommonOnClickListener: opens its click URL in the owner's
 * context when one is set, then fires the click trackers and records a CLICK interaction. Tracking
 * runs even when there is no click URL.
 */
package com.smaato.soma.nativead;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;
import com.smaato.soma.GuardedTask;
import com.smaato.soma.UrlLauncher;

class ClickTask extends GuardedTask<Void> {
    final NativeAdController.CommonOnClickListener listener;

    ClickTask(final NativeAdController.CommonOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Void process() {
        if (this.listener.clickUrl != null) {
            UrlLauncher.openUrl(this.listener.clickUrl, this.listener.owner.context);
        }
        this.listener.owner.trackClick(this.listener.clickTrackers);
        this.listener.owner.trackInteraction(NativeDisplayTracker.MoatUserInteractionType.CLICK);
        return null;
    }
}
