// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAdDisplayListener.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
