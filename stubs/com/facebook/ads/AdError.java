// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) AdError: code and message of a
// failed load.
package com.facebook.ads;

/**
 * Unlike the SDK, there is no getErrorCode.
 */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
