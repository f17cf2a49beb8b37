// Stand-in for MoPub (mopub-sdk 5.x) MoPubView: MoPub's servers can't be reached here, so a load
// shows AdPlaceholder's banner (50 dp). As the SDK does, the result comes later on the main thread:
// onBannerLoaded, or onBannerFailed(MISSING_AD_UNIT_ID) without an ad unit id. A tap on the banner
// is onBannerClicked. There is no server to refresh from, so the autorefresh flag is only kept.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private boolean testing;
    private boolean autorefreshEnabled;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setTesting(boolean testing) {
        // Only stored and never read, so banners look the same either way; in MoPub the flag puts
        // requests into testing mode.
        this.testing = testing;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        this.autorefreshEnabled = enabled;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                }
                return;
            }
            AdPlaceholder.showBanner(this, 50, () -> {
                if (bannerAdListener != null) {
                    bannerAdListener.onBannerClicked(this);
                }
            });
            if (bannerAdListener != null) {
                bannerAdListener.onBannerLoaded(this);
            }
        });
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        /**
         * Never called by this stub, whereas MoPub calls it and onBannerCollapsed when a
         * rich-media banner expands and collapses.
         */
        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
