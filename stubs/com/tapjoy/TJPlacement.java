// Stand-in for Tapjoy (tapjoy-android-sdk 11.x/12.x) TJPlacement: Tapjoy's servers can't be reached
// here. A request answers later on the main thread as the SDK does: onRequestFailure while the SDK
// is not connected or without a placement name, else onRequestSuccess then onContentReady with a
// full-screen placeholder (AdPlaceholder). showContent() shows it over the activity Tapjoy was last
// started with (onContentShow); its close button ends it (onContentDismiss).
package com.tapjoy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import placeholder.AdPlaceholder;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(0, "SDK not connected"));
            } else if (name == null || name.isEmpty()) {
                listener.onRequestFailure(this, new TJError(0, "Placement name is empty"));
            } else {
                listener.onRequestSuccess(this);
                contentReady = true;
                listener.onContentReady(this);
            }
        });
    }

    public void showContent() {
        Activity activity = Tapjoy.currentActivity();
        if (!contentReady || activity == null) {
            return;
        }
        contentReady = false;
        AdPlaceholder.showInterstitial(activity, null, () -> listener.onContentShow(this),
                () -> listener.onContentDismiss(this));
    }
}
