package com.telnovo.full.utils;

import android.app.Activity;

/**
 * Whether an activity can still be used for UI work: it exists and is neither finishing nor
 * destroyed.
 */
public class ActivityUtils {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
