// Stand-in for Tapjoy (tapjoy-android-sdk 11.x/12.x) TJPlacement: Tapjoy's servers can't be reached
// here. A request answers later on the main thread as the SDK does: onRequestFailure while the SDK
// is not connected or without a placement name, else onRequestSuccess then onContentReady with a
// plain full-screen placeholder ("Ad"). showContent() shows it over the activity Tapjoy was last
// started with (onContentShow); its close button ends it (onContentDismiss).
package com.tapjoy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onContentDismiss(this));
        dialog.show();
        listener.onContentShow(this);
    }
}
