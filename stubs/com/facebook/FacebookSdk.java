/*
 * Stand-in for the Facebook SDK's FacebookSdk (facebook-core): keeps the application context that
 * FacebookInitProvider hands it, so the login stand-in can keep the signed-in token and profile
 * in the app's preferences as the real SDK does.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Returns null before sdkInitialize, where the SDK throws FacebookSdkNotInitializedException.
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    /** The stand-in's own store, or null before the SDK is initialised. */
    static SharedPreferences prefs() {
        Context context = getApplicationContext();
        return context == null ? null : context.getSharedPreferences("facebook_sdk_stand_in", Context.MODE_PRIVATE);
    }
}
