// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinSdk: AppLovin's servers can't be reached here,
// so its ad service answers a zone's load with a plain placeholder ad, later on the main thread as
// the SDK does: adReceived, or failedToReceiveAd(INVALID_ZONE) for an empty zone id.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinAdService adService = (zoneId, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(AppLovinErrorCodes.INVALID_ZONE);
                } else {
                    listener.adReceived(new AppLovinAd() { });
                }
            });

    private AppLovinSdk() {
    }

    /**
     * The context is ignored and no SDK key is read; AppLovin's getInstance takes the key from the
     * app's manifest through this context.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
