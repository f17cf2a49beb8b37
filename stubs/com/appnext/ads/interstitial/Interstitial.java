// Stand-in for Appnext (ads SDK 2.x) Interstitial: Appnext's servers can't be reached here, so a
// load readies a plain full-screen placeholder with the word "Ad". As the SDK does: loadAd answers
// later on the main thread with adLoaded, or adError(NO_ADS) without a placement id; showAd() of a
// loaded ad gives adOpened, its close button onAdClosed.
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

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
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        });
        dialog.show();
        if (onAdOpened != null) {
            onAdOpened.adOpened();
        }
    }
}
