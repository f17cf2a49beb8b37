/*
 * Wraps Android's Log so a message is written only while the static enabled flag is true and both
 * tag and message are non-null. Each of the four levels has a plain form and a form that also
 * passes a Throwable through to Log.
 */
package com.telnovo.full.utils;

import android.util.Log;

public class DebugLog {
    /**
     * A static boolean starts false, so nothing is logged until some code sets this to true.
     */
    public static boolean enabled;

    public static void debug(String TAG, String message) {
        if (enabled && isLoggable(TAG, message))
            Log.d(TAG, message);
    }

    public static void error(String TAG, String message) {
        if (enabled && isLoggable(TAG, message))
            Log.e(TAG, message);
    }

    public static void info(String TAG, String message) {
        if (enabled && isLoggable(TAG, message))
            Log.i(TAG, message);
    }

    public static void warn(String TAG, String message) {
        if (enabled && isLoggable(TAG, message))
            Log.w(TAG, message);
    }


    public static void debug(String TAG, String message, Throwable throwable ) {
        if (enabled && isLoggable(TAG, message))
            Log.d(TAG, message, throwable);
    }

    public static void error(String TAG, String message, Throwable throwable) {
        if (enabled && isLoggable(TAG, message))
            Log.e(TAG, message, throwable);
    }

    public static void info(String TAG, String message, Throwable throwable) {
        if (enabled && isLoggable(TAG, message))
            Log.i(TAG, message, throwable);
    }

    public static void warn(String TAG, String message, Throwable throwable) {
        if (enabled && isLoggable(TAG, message))
            Log.w(TAG, message, throwable);
    }


    /**
     * A null tag or message makes every wrapper skip the call silently instead of handing null to
     * Log.
     */
    private static boolean isLoggable(String TAG, String message) {
        return TAG != null && message != null;
    }
}
