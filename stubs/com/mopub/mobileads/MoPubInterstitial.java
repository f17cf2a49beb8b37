// Stand-in for MoPub (mopub-sdk 5.x) MoPubInterstitial: MoPub's servers can't be reached here, so a
// load readies AdPlaceholder's full-screen "Ad". As the SDK does: load() answers later on the main
// thread with onInterstitialLoaded, or onInterstitialFailed(MISSING_AD_UNIT_ID) without an ad unit
// id; show() of a loaded ad gives onInterstitialShown, a tap onInterstitialClicked, its close button
// onInterstitialDismissed. destroy() drops the listener.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class MoPubInterstitial {
    private final Activity activity;
    private final String adUnitId;
    private boolean testing;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTesting(boolean testing) {
        // Only stored and never read, so ads look the same either way; in MoPub the flag puts
        // requests into testing mode.
        this.testing = testing;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onInterstitialLoaded(this);
            } else {
                listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            }
        });
    }

    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        AdPlaceholder.showInterstitial(activity, () -> {
            if (listener != null) {
                listener.onInterstitialClicked(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
