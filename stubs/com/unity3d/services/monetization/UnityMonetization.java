// Stand-in for Unity Ads (unity-ads 3.x, monetization API) UnityMonetization: Unity's servers
// can't be reached here. initialize answers later on the main thread: onUnityServicesError
// (INVALID_ARGUMENT) without a game id, else the SDK counts as initialised. The placement list
// would come from Unity's server, so once initialised every named placement has a plain
// show-ad content (ShowAdPlacementContent) ready.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.UnityServices;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public final class UnityMonetization {
    private UnityMonetization() {
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                if (listener != null) {
                    listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "gameId is empty");
                }
                return;
            }
            // Unlike Unity Ads, nothing calls onPlacementContentReady here once initialised, so
            // callers learn that a placement is ready only by asking isReady.
            SdkProperties.setInitialized(true);
        });
    }

    public static boolean isReady(String placementId) {
        return SdkProperties.isInitialized() && placementId != null && !placementId.isEmpty();
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return isReady(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }

    public enum PlacementContentState {
        READY,
        NOT_AVAILABLE
    }
}
