/*
 * Reacts to one Inneractive interstitial request made for a placement. A failure logs a failure
 * event labelled name_network and hands the same context, placement name, listener and showOnLoad
 * to AdManager.loadAdMobInterstitialByName. A success on a ready spot logs success and wires an
 * InneractiveInterstitialEventsListener to the fullscreen controller. With showOnLoad it also
 * clears the activity's dialog and shows the ad; it then tells the listener and completes the Rx
 * Single with true.
 */
package com.telnovo.full.ads;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Handles the request result for one ad spot. InneractiveInterstitialEventsListener reads its
 * listener field through owner.
 */
class InneractiveInterstitialRequestListener implements InneractiveAdSpot.RequestListener {
    final AdManager loader;
    final InneractiveAdSpot spot;
    final ItemDetail placement;
    final MyAdListener listener;
    /**
     * When true, the ad is shown as soon as it is ready; when false, it is only loaded and the
     * listener is told.
     */
    final boolean showOnLoad;
    final Context context;
    /**
     * Completed with true at most once, only for a ready spot; the AdMob fallback call is not
     * given this emitter.
     */
    final SingleEmitter emitter;

    InneractiveInterstitialRequestListener(AdManager loader, InneractiveAdSpot spot, ItemDetail placement, MyAdListener listener, boolean showOnLoad, Context context, SingleEmitter emitter) {
        this.loader = loader;
        this.spot = spot;
        this.placement = placement;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
        this.context = context;
        this.emitter = emitter;
    }

    /**
     * Resources come from App.getAppContext() here, not from App.getInstance(). The error code is
     * not logged, and the emitter is not signalled.
     */
    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode inneractiveErrorCode) {
        DebugLog.debug("interstitialAdView", "failedToReceiveAd");
        App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getAppContext().getResources().getString(R.string.ga_ev_ad_failure));
        // Only the placement's name goes on, so the fallback is chosen by name; the current
        // listener and showOnLoad carry over unchanged.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
        DebugLog.debug("interstitialAdView", "adReceived");
        // Readiness is checked on the stored spot, not on adSpot. If the spot is not ready,
        // nothing is logged, the listener is not told, and the emitter is never signalled.
        if (spot.isReady()) {
            DebugLog.debug("interstitialAdView", "adDisplayed");
            App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                    App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action),
                    placement.getName() + "_" + placement.getNetwork(), App.getAppContext().getResources().getString(R.string.ga_ev_ad_success));
            // The cast assumes the selected controller is fullscreen. The events listener is set
            // before show() so that clicks and dismissals reach the listener.
            InneractiveFullscreenUnitController unitController = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
            unitController.setEventsListener(new InneractiveInterstitialEventsListener(this));
            if (showOnLoad) {
                // Runs before show(), so any dialog AdManager tracks for this context is cleared
                // first.
                loader.clearActivityDialog(context);
                // The context must be an Activity here; with showOnLoad set, any other context
                // fails this cast with a ClassCastException.
                unitController.show((Activity) context);
            }
            // Unlike the other networks, the emitter gets true whether or not showOnLoad is set.
            listener.onAdLoaded();
            emitter.onSuccess(true);
        }
    }
}
