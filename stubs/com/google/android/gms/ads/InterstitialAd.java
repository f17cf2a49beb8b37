// Stand-in for Google Mobile Ads (AdMob, play-services-ads 19.x) InterstitialAd: AdMob's servers
// can't be reached here, so a load readies AdPlaceholder's full-screen "Ad". As the SDK does:
// loadAd answers later on the main thread with onAdLoaded, or onAdFailedToLoad(INVALID_REQUEST)
// without an ad unit id; show() of a loaded ad opens it (onAdOpened), a tap on it leaves
// (onAdLeftApplication), its close button ends it (onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The SDK's loadAd throws IllegalStateException at the call when no ad unit id was
            // set; here it is a later onAdFailedToLoad.
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdPlaceholder.showInterstitial(context, () -> {
            if (adListener != null) {
                adListener.onAdLeftApplication();
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
