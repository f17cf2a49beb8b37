/*
 * Carries Tapjoy placement callbacks for one placement into MyAdListener, the analytics log and
 * the Single that waits for a shown ad. When content is ready, it logs success, shows the content
 * and completes the Single if showOnLoad is set, then reports onAdLoaded. A request failure logs
 * failure and falls back to an AdMob interstitial for the same name. Showing maps to onAdOpened
 * and dismissal to onAdClosed.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.SingleEmitter;

/**
 * Tapjoy callbacks for one placement. Logging, showing and signalling wait for
 * onContentReady, because onRequestSuccess does nothing.
 */
class TapjoyPlacementListener implements TJPlacementListener {
    final AdManager loader;
    final ItemDetail placement;
    final Context context;
    final MyAdListener listener;
    final boolean showOnLoad;
    final SingleEmitter emitter;

    TapjoyPlacementListener(AdManager loader, ItemDetail placement, Context context, MyAdListener listener, boolean showOnLoad, SingleEmitter emitter) {
        this.loader = loader;
        this.placement = placement;
        this.context = context;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
        this.emitter = emitter;
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        DebugLog.debug("interstitialAdView", "onContentDismiss");
        listener.onAdClosed();
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        DebugLog.debug("interstitialAdView", "onContentReady");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        if (showOnLoad) {
            loader.clearActivityDialog(context);
            // Shows the TJPlacement passed to this callback, because this listener stores no
            // placement object of its own; ItemDetail only supplies the label and the name.
            tjPlacement.showContent();
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        DebugLog.debug("interstitialAdView", "onContentShow");
        // Here the open signal comes from the content being shown, whereas the Facebook and MoPub
        // listeners use clicks.
        listener.onAdOpened();
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        DebugLog.debug("", "");
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        DebugLog.debug("interstitialAdView", "onRequestFailure");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // tjError is not logged or forwarded; showOnLoad carries over, so the fallback shows on
        // load only if this request would have.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {

    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        DebugLog.debug("", "");
    }
}
