// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinInterstitialAd: its dialog shows a received ad
// as AdPlaceholder's full-screen "Ad": adDisplayed when shown, adClicked on a tap, adHidden when
// its close button ends it.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

import placeholder.AdPlaceholder;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /**
     * sdk is ignored here and every dialog shows the same placeholder; AppLovin's dialog is
     * created for that SDK instance.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;
            private AppLovinAdClickListener clickListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
                clickListener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                AdPlaceholder.showInterstitial(context, () -> {
                    if (clickListener != null) {
                        clickListener.adClicked(ad);
                    }
                }, () -> {
                    if (displayListener != null) {
                        displayListener.adDisplayed(ad);
                    }
                }, () -> {
                    if (displayListener != null) {
                        displayListener.adHidden(ad);
                    }
                });
            }
        };
    }
}
