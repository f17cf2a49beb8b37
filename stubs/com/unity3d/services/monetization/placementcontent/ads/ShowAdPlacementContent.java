// Stand-in for Unity Ads (unity-ads 3.x, monetization API) ShowAdPlacementContent: Unity's servers
// can't be reached here, so the ad is a plain full-screen placeholder with the word "Ad", shown on
// the main thread: onAdStarted, then onAdFinished(COMPLETED) when its close button ends it.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {

    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    public void show(Activity activity, IShowAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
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
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
                }
            });
            dialog.show();
            if (listener != null) {
                listener.onAdStarted(placementId);
            }
        });
    }
}
