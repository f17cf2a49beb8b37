// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAdService: loads the next ad of a zone.
package com.applovin.sdk;

public interface AppLovinAdService {
    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);
}
