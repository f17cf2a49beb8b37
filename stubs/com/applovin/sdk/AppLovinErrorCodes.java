// Stand-in for AppLovin (applovin-sdk 9.x) AppLovinErrorCodes: the code of a load without a zone.
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int INVALID_ZONE = -7;

    private AppLovinErrorCodes() {
    }
}
