// Stand-in for Google Mobile Ads (AdMob, play-services-ads 19.x) AdView: AdMob's servers can't be
// reached here, so a load shows AdPlaceholder's banner. As the SDK does, the result comes later on
// the main thread: onAdLoaded, or onAdFailedToLoad(INVALID_REQUEST) when no ad unit id was set. A
// tap on the banner opens it (onAdOpened, onAdLeftApplication).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no ad unit id or size, the SDK's loadAd throws IllegalStateException at the
            // call; here the failure comes later as onAdFailedToLoad.
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            AdPlaceholder.showBanner(this, adSize.getHeightDp(), () -> {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            });
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
