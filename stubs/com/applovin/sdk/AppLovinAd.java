// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAd: an ad received for a zone.
package com.applovin.sdk;

public interface AppLovinAd {
}
