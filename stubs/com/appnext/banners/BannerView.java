// Stand-in for Appnext (banners SDK 2.x) BannerView: Appnext's servers can't be reached here, so a
// load shows AdPlaceholder's banner. As the SDK does, the result comes later on the main thread:
// onAdLoaded then adImpression, or onError(NO_ADS) without a placement id. A tap on it is
// onAdClicked.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

import placeholder.AdPlaceholder;

public class BannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize = BannerSize.BANNER;
    private BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (bannerListener != null) {
                    bannerListener.onError(new AppnextError(AppnextError.NO_ADS));
                }
                return;
            }
            AdPlaceholder.showBanner(this, bannerSize.heightDp, () -> {
                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }
            });
            if (bannerListener != null) {
                bannerListener.onAdLoaded(placementId);
                bannerListener.adImpression();
            }
        });
    }
}
