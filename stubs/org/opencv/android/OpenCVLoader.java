/*
 * Replacement for OpenCV's Android loader API (org.opencv.android) over the served desktop
 * org.openpnp:opencv: initDebug() loads the native library that package bundles for this machine
 * (nu.pattern.OpenCV.loadLocally: Linux x86_64 / ARMv8); initAsync(...) does the same (there is no
 * OpenCV Manager app to ask) and reports the result to the callback on the main thread.
 */
package org.opencv.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";
    private static Boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e(TAG, "OpenCV native library not loaded", e);
                loaded = false;
            }
        }
        return loaded;
    }

    /**
     * version and appContext are ignored here, whereas OpenCV's initAsync uses them to ask OpenCV
     * Manager for that library version.
     */
    public static boolean initAsync(String version, Context appContext, final LoaderCallbackInterface callback) {
        final int status = initDebug() ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onManagerConnected(status);
            }
        });
        return true;
    }
}
