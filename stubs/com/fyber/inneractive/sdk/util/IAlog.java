// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IAlog: the SDK's log, to the Android log.
package com.fyber.inneractive.sdk.util;

import android.util.Log;

public final class IAlog {
    private static final String TAG = "Inneractive";

    private IAlog() {
    }

    public static String logPrefix(Object object) {
        return "(" + object.getClass().getSimpleName() + "): ";
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
