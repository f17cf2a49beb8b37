/*
 * Handles an Appnext ad error for one placement. It logs a failure event labelled name_network,
 * then asks AdManager to load an AdMob interstitial under the same placement name.
 */
package com.telnovo.full.ads;

import android.content.Context;

import com.appnext.core.callbacks.OnAdError;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager.MyAdListener;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;

class AppnextErrorListener implements OnAdError {
    final AdManager loader;
    final ItemDetail placement;
    final Context context;
    final MyAdListener listener;
    /**
     * Passed through unchanged to the fallback load, so the fallback ad is shown on load exactly
     * when the original request asked for that.
     */
    final boolean showOnLoad;

    AppnextErrorListener(AdManager loader, ItemDetail placement, Context context, MyAdListener listener, boolean showOnLoad) {
        this.loader = loader;
        this.placement = placement;
        this.context = context;
        this.listener = listener;
        this.showOnLoad = showOnLoad;
    }

    /**
     * The error text is not logged. The same name, listener and showOnLoad go to
     * loadAdMobInterstitialByName.
     */
    @Override
    public void adError(String error) {
        DebugLog.debug("interstitialAdView", "adError");
        // The event label is the placement name and network joined by an underscore, the same
        // label the success path uses.
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action),
                placement.getName() + "_" + placement.getNetwork(), App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
        loader.loadAdMobInterstitialByName(context, placement.getName(), listener, showOnLoad);
    }
}
