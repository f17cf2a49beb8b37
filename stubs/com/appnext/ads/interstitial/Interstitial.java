// Stand-in for Appnext (ads SDK 2.x) Interstitial: Appnext's servers can't be reached here, so a
// load readies AdPlaceholder's full-screen "Ad". As the SDK does: loadAd answers later on the main
// thread with adLoaded, or adError(NO_ADS) without a placement id; showAd() of a loaded ad gives
// adOpened, its close button onAdClosed.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import placeholder.AdPlaceholder;

public class Interstitial {
    private final Context context;
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        this.onAdOpened = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded && onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            } else if (!loaded && onAdError != null) {
                onAdError.adError(AppnextError.NO_ADS);
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Clicks are passed as null, so a tap on this placeholder reports nothing; Appnext's SDK
        // reports clicks through an ad-clicked callback.
        AdPlaceholder.showInterstitial(context, null, () -> {
            if (onAdOpened != null) {
                onAdOpened.adOpened();
            }
        }, () -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
    }
}
