// Stand-in for Smaato SOMA (9.x) ErrorCode: why a request gave no ad.
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR("No error"),
    NO_AD_AVAILABLE("No ad available"),
    GENERAL_ERROR("General error");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
