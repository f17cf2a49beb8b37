// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveAdViewUnitController: binds the
// spot's banner (AdPlaceholder's) into the given layout; then onAdImpression follows on the main
// thread. A tap on it is onAdClicked, then onAdWillOpenExternalApp (the SDK opens the click-through
// in a browser).
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import placeholder.AdPlaceholder;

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
        TextView placeholder = AdPlaceholder.banner(parent.getContext(), () -> {
            if (eventsListener != null) {
                eventsListener.onAdClicked(spot);
                eventsListener.onAdWillOpenExternalApp(spot);
            }
        });
        placeholder.setMinHeight((int) (50 * parent.getResources().getDisplayMetrics().density));
        parent.removeAllViews();
        parent.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventsListener != null) {
                eventsListener.onAdImpression(spot);
            }
        });
    }
}
