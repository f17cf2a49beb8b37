// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinAdViewDisplayErrorCode.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
