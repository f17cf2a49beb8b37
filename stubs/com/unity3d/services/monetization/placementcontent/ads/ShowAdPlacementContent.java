// Stand-in for Unity Ads (unity-ads 3.x, monetization API) ShowAdPlacementContent: Unity's servers
// can't be reached here, so the ad is AdPlaceholder's full-screen "Ad", shown on the main thread:
// onAdStarted, then onAdFinished(COMPLETED) when its close button ends it.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import placeholder.AdPlaceholder;

public class ShowAdPlacementContent extends PlacementContent {

    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    public void show(Activity activity, IShowAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> AdPlaceholder.showInterstitial(activity, null, () -> {
            if (listener != null) {
                listener.onAdStarted(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
            }
        }));
    }
}
