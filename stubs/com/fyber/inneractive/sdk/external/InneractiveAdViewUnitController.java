// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveAdViewUnitController: binds the
// spot's banner, a plain placeholder with the word "Ad", into the given layout; then
// onAdImpression follows on the main thread. A tap on it is onAdClicked, then
// onAdWillOpenExternalApp (the SDK opens the click-through in a browser).
package com.fyber.inneractive.sdk.external;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class InneractiveAdViewUnitController implements InneractiveUnitController {
    private InneractiveAdSpot spot;
    private InneractiveAdViewEventsListener eventsListener;

    @Override
    public void setAdSpot(InneractiveAdSpot spot) {
        this.spot = spot;
    }

    @Override
    public InneractiveContentController getSelectedContentController() {
        return null;
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.eventsListener = listener;
    }

    public void bindView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        TextView placeholder = new TextView(parent.getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
        placeholder.setMinHeight((int) (50 * parent.getResources().getDisplayMetrics().density));
        placeholder.setOnClickListener(v -> {
            if (eventsListener != null) {
                eventsListener.onAdClicked(spot);
                eventsListener.onAdWillOpenExternalApp(spot);
            }
        });
        parent.removeAllViews();
        parent.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventsListener != null) {
                eventsListener.onAdImpression(spot);
            }
        });
    }
}
