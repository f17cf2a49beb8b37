// Stand-in for Tapjoy (tapjoy-android-sdk 11.x/12.x) Tapjoy: Tapjoy's servers can't be reached
// here. The app never calls Tapjoy.connect, so the SDK stays unconnected (isConnected() is false)
// and placement requests fail as they would. onActivityStart/Stop keep the activity content shows
// over.
package com.tapjoy;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class Tapjoy {
    private static boolean connected;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private Tapjoy() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void onActivityStart(Activity started) {
        activity = new WeakReference<>(started);
    }

    public static void onActivityStop(Activity stopped) {
        if (activity.get() == stopped) {
            activity = new WeakReference<>(null);
        }
    }

    static Activity currentActivity() {
        return activity.get();
    }
}
