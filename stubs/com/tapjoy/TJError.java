// Stand-in for Tapjoy (tapjoy-android-sdk 11.x/12.x) TJError: code and message of a failed request.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
