// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) InterstitialAd: FAN's servers
// can't be reached here, so a load readies AdPlaceholder's full-screen "Ad". As the SDK does: loadAd
// answers later on the main thread with onAdLoaded, or onError(NO_FILL) for an empty placement id;
// show() of a loaded ad gives onInterstitialDisplayed and onLoggingImpression, a tap onAdClicked,
// its close button onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        AdPlaceholder.showInterstitial(context, () -> {
            if (adListener != null) {
                adListener.onAdClicked(this);
            }
        }, () -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
                adListener.onLoggingImpression(this);
            }
        }, () -> {
            if (adListener != null) {
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
