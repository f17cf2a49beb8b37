/*
 * Passes AdMob banner lifecycle callbacks on to the listener held in the AdConfig and writes each
 * one to the debug log. Failures and successes are also logged as analytics events. On a
 * successful load the banner is handed to the AdManager, which places it in the container from the
 * config.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.utils.DebugLog;

class AdMobListener extends AdListener {
    final AdManager adManager;
    final AdConfig adConfig;
    final Context context;
    final AdView adView;

    AdMobListener(AdManager adManager, AdConfig adConfig, Context context, AdView adView) {
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.context = context;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        adConfig.getListener().onAdClosed();
        DebugLog.debug("adView", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int error) {
        adConfig.getListener().onAdFailed();
        DebugLog.debug("adView", "onAdFailedToLoad");
        // The event label is the zone name with "_admob" appended, so a zone named "home" is
        // reported as "home_admob".
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), adConfig.getAdName().zoneName + "_admob",
                App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
    }

    @Override
    public void onAdLeftApplication() {
        adConfig.getListener().onAdLeftApplication();
        DebugLog.debug("adView", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        adConfig.getListener().onAdLoaded();
        DebugLog.debug("adView", "onAdLoaded default");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), adConfig.getAdName().zoneName + "_admob",
                App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // The loaded banner is placed in the container from the config before this listener is
        // detached.
        adManager.showBannerInGroup(context, adView, adConfig.getContainer());
        // Detaching the listener means later callbacks from this AdView no longer reach this
        // object. The banner is therefore placed in its group, and the success event logged, once
        // per listener.
        adView.setAdListener(null);
    }

    @Override
    public void onAdOpened() {
        adConfig.getListener().onAdOpened();
        DebugLog.debug("adView", "onAdOpened");

    }
}
