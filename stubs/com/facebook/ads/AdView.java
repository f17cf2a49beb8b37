// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) AdView: FAN's servers can't be
// reached here, so a load shows AdPlaceholder's banner. As the SDK does, the result comes later on
// the main thread: onAdLoaded then onLoggingImpression once it is on screen, or onError(NO_FILL)
// for an empty placement id. A tap on the banner is onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import placeholder.AdPlaceholder;

/**
 * Unlike the SDK's AdView, there is no destroy.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (adListener != null) {
                    adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
                return;
            }
            AdPlaceholder.showBanner(this, adSize.getHeight(), () -> {
                if (adListener != null) {
                    adListener.onAdClicked(this);
                }
            });
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
            if (isAttachedToWindow()) {
                onAttachedToWindow();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && adListener != null) {
            loaded = false;
            adListener.onLoggingImpression(this);
        }
    }
}
