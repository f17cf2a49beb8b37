// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinInterstitialAd: its dialog shows a received ad
// as a plain full-screen placeholder with the word "Ad": adDisplayed when shown, adClicked on a
// tap, adHidden when its close button ends it.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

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
                Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                FrameLayout root = new FrameLayout(context);
                root.setBackgroundColor(Color.rgb(255, 224, 130));
                TextView label = new TextView(context);
                label.setText("Ad");
                label.setTextSize(48);
                label.setTextColor(Color.BLACK);
                label.setGravity(Gravity.CENTER);
                label.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.adClicked(ad);
                    }
                });
                root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                Button close = new Button(context);
                close.setText("Close");
                close.setOnClickListener(v -> dialog.dismiss());
                root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                dialog.setContentView(root);
                dialog.setCancelable(false);
                dialog.setOnDismissListener(d -> {
                    if (displayListener != null) {
                        displayListener.adHidden(ad);
                    }
                });
                dialog.show();
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
            }
        };
    }
}
