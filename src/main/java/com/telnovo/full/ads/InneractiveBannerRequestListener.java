/*
 * Takes the outcome of one Inneractive banner request. On failure it logs a failure event labelled
 * name_network and falls back to AdManager.createAdMobBanner with the same context, placement and
 * config. On success it checks that the stored spot is ready, logs success, tells the config's
 * listener and binds the selected controller into the config's container. It then attaches an
 * events listener to the spot's selected controller.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

class InneractiveBannerRequestListener implements InneractiveAdSpot.RequestListener {

    final InneractiveAdSpot spot;
    final ItemDetail placement;
    final AdConfig adConfig;
    final Context context;
    final AdManager adManager;

    InneractiveBannerRequestListener(AdManager adManager, InneractiveAdSpot spot, ItemDetail placement, AdConfig adConfig, Context context) {
        this.adManager = adManager;
        this.spot = spot;
        this.placement = placement;
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        DebugLog.debug("adView", "failedToReceiveAd");
        App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getAppContext().getResources().getString(R.string.ga_ev_ad_failure));
        adManager.createAdMobBanner(context, placement, adConfig);
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {

        // Readiness is read from the stored spot, not from the callback argument. When the spot is
        // not ready, nothing is logged or bound and the listener is not told.
        if (spot.isReady()) {
            // Casts to the view controller type, so the spot must have been set up with a banner
            // view unit controller.
            InneractiveAdViewUnitController controller =
                    (InneractiveAdViewUnitController) spot.getSelectedUnitController();

            DebugLog.debug("adView", "adReceived");
            App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                    App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                    App.getAppContext().getResources().getString(R.string.ga_ev_ad_success));

            adConfig.getListener().onAdLoaded();
            // The listener is told before the view is bound. After this block the events listener
            // is set on the selected controller whether or not the spot was ready.
            controller.bindView(adConfig.getContainer());
        }

        ((InneractiveAdViewUnitController) spot.getSelectedUnitController()).setEventsListener(new InneractiveBannerEventsListener(this));
    }
}
