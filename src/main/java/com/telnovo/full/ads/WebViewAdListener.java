/*
 * Adapts the web-view interstitial's own MyAdListener events to the caller's listener. On load it
 * logs success. Only when showOnLoad is set and the context is an AppCompatActivity does it clear
 * the activity's dialog, show the ad dialog, start the countdown over the given views and complete
 * the Rx Single; the caller's listener is told either way. A failure logs and hands the placement
 * name, listener and showOnLoad to the AdMob interstitial path, while close, open and leave events
 * pass straight through.
 */
package com.telnovo.full.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.DialogUtils;

import io.reactivex.SingleEmitter;

/**
 * Events of the web-view interstitial, from its InterstitialWebViewClient. When the ad page has
 * loaded, the dialog is shown (with showOnLoad) and the countdown before the close icon starts; a
 * failure falls back to the AdMob interstitial, as the other networks do.
 */
class WebViewAdListener implements MyAdListener {
    /**
     * How long the close icon stays hidden behind the countdown, in ms.
     */
    private static final long COUNT_DOWN_MILLIS = 5000L;

    final AdManager loader;
    final Context context;
    final ItemDetail placement;
    final boolean showOnLoad;
    final TextView countDownTv;
    final ProgressBar countDownPb;
    final ImageView closeIv;
    final RelativeLayout closeRl;
    /**
     * Shown through DialogUtils when the ad loads; this class never dismisses it.
     */
    final Dialog dialog;
    final SingleEmitter emitter;
    /**
     * The caller's listener: load, close, open and leave events call it directly, while onAdFailed
     * hands it to the AdMob fallback instead.
     */
    final MyAdListener listener;

    WebViewAdListener(AdManager loader, Context context, ItemDetail placement, boolean showOnLoad, TextView countDownTv, ProgressBar countDownPb,
                      ImageView closeIv, RelativeLayout closeRl, Dialog dialog, SingleEmitter emitter, MyAdListener listener) {
        this.loader = loader;
        this.context = context;
        this.placement = placement;
        this.showOnLoad = showOnLoad;
        this.countDownTv = countDownTv;
        this.countDownPb = countDownPb;
        this.closeIv = closeIv;
        this.closeRl = closeRl;
        this.dialog = dialog;
        this.emitter = emitter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        DebugLog.debug("interstitialAdView", "onAdLoaded webview");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
        // With a context that is not an AppCompatActivity, showing, the countdown and the emitter
        // are all skipped, though the listener is still told of the load.
        if (showOnLoad && context instanceof AppCompatActivity) {
            loader.clearActivityDialog(context);
            DialogUtils.showDialog((AppCompatActivity) context, dialog);
            // Starts only after the dialog is shown; with 5000 ms the close icon appears once the
            // countdown finishes.
            loader.startCountDown(countDownTv, COUNT_DOWN_MILLIS, countDownPb, closeIv, closeRl);
            // The Single completes only on this path, so a load without showOnLoad leaves it
            // uncompleted.
            emitter.onSuccess(true);
        }
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailed() {
        DebugLog.debug("interstitialAdView", "onAdFailed webview");
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        // The fallback gets the same listener, so its events still reach the caller; the emitter
        // is not passed on.
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }

    @Override
    public void onIconLoaded(ImageLink imageLink) {
        // Icon events are not forwarded to the caller's listener.
        DebugLog.debug("interstitialAdView", "onIconLoaded");
    }

    @Override
    public void onAdClosed() {
        DebugLog.debug("interstitialAdView", "onAdClosed");
        listener.onAdClosed();
    }

    @Override
    public void onAdOpened() {
        DebugLog.debug("interstitialAdView", "onAdOpened");
        listener.onAdOpened();
    }

    @Override
    public void onAdLeftApplication() {
        DebugLog.debug("interstitialAdView", "onAdLeftApplication");
        listener.onAdLeftApplication();
    }
}
