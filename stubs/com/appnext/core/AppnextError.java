// Stand-in for Appnext (ads/banners SDK 2.x) AppnextError: why a load failed.
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
