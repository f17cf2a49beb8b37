// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveFullscreenUnitController: shows
// the spot's ad as a plain full-screen placeholder with the word "Ad": onAdImpression when shown,
// onAdClicked on a tap, onAdDismissed when its close button ends it.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class InneractiveFullscreenUnitController implements InneractiveUnitController {
    private InneractiveAdSpot spot;
    private InneractiveFullscreenAdEventsListener eventsListener;

    @Override
    public void setAdSpot(InneractiveAdSpot spot) {
        this.spot = spot;
    }

    @Override
    public InneractiveContentController getSelectedContentController() {
        return null;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.eventsListener = listener;
    }

    public void show(Activity activity) {
        if (spot == null || !spot.isReady()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> {
            if (eventsListener != null) {
                eventsListener.onAdClicked(spot);
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (eventsListener != null) {
                eventsListener.onAdDismissed(spot);
            }
        });
        dialog.show();
        if (eventsListener != null) {
            eventsListener.onAdImpression(spot);
        }
    }
}
