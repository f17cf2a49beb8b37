package com.telnovo.full.utils;

import android.util.Log;

/**
 * Reports non-fatal errors. There is no crash-reporting service here, so each report goes to the
 * error log with its stack trace.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable throwable) {
        report(throwable, null);
    }

    public static void report(Throwable throwable, String message) {
        Log.e(TAG, message != null ? message : String.valueOf(throwable), throwable);
    }

    public static void reportWithMessage(Throwable throwable, String message) {
        report(throwable, message);
    }

    public static void logException(Exception exception) {
        report(exception);
    }

    public static void logError(Throwable throwable) {
        report(throwable);
    }
}
