// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAdLoadListener.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
