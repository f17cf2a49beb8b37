// Stand-in for Google Mobile Ads (AdMob, play-services-ads 19.x) AdView: AdMob's servers can't be
// reached here, so a load shows a plain placeholder banner with the word "Ad". As the SDK does, the
// result comes later on the main thread: onAdLoaded, or onAdFailedToLoad(INVALID_REQUEST) when no
// ad unit id was set. A tap on the banner opens it (onAdOpened, onAdLeftApplication).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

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
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
                return;
            }
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
            placeholder.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            });
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.getHeightDp(),
                    getResources().getDisplayMetrics());
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
