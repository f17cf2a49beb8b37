// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAdView: AppLovin's servers can't be reached
// here, so loadNextAd shows AdPlaceholder's banner. As the SDK does, the result comes later on the
// main thread: adReceived then adDisplayed, or failedToReceiveAd(INVALID_ZONE) for an empty zone
// id. A tap on it is adClicked, then adLeftApplication (the SDK opens the click-through in a
// browser).
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import placeholder.AdPlaceholder;

public class AppLovinAdView extends RelativeLayout {
    private final String zoneId;
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdViewEventListener adViewEventListener;
    private AppLovinAdClickListener adClickListener;

    /**
     * adSize is ignored here, and the placeholder banner fills the view at MATCH_PARENT;
     * AppLovin's view sizes its banner from adSize.
     */
    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.adLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.adDisplayListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        this.adViewEventListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.adClickListener = listener;
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                render(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (adLoadListener != null) {
                    adLoadListener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    private void render(AppLovinAd ad) {
        removeAllViews();
        addView(AdPlaceholder.banner(getContext(), () -> {
            if (adClickListener != null) {
                adClickListener.adClicked(ad);
            }
            if (adViewEventListener != null) {
                adViewEventListener.adLeftApplication(ad, this);
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adLoadListener != null) {
            adLoadListener.adReceived(ad);
        }
        if (adDisplayListener != null) {
            adDisplayListener.adDisplayed(ad);
        }
    }
}
