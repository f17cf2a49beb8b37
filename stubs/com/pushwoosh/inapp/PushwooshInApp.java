/*
 * Stand-in for Pushwoosh's in-app events API (com.pushwoosh:pushwoosh), whose servers can't be
 * reached here. postEvent takes the event and writes it to logcat.
 */
package com.pushwoosh.inapp;

import android.util.Log;

public class PushwooshInApp {
    private static PushwooshInApp instance;

    private PushwooshInApp() {
    }

    public static synchronized PushwooshInApp getInstance() {
        if (instance == null) {
            instance = new PushwooshInApp();
        }
        return instance;
    }

    public void postEvent(String event) {
        Log.i("Pushwoosh", "postEvent: " + event);
    }
}
