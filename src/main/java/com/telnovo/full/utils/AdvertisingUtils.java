package com.telnovo.full.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.telnovo.full.ads.BillingManager;

import java.util.List;

/**
 * The two states that decide the fall-detection promotion: whether the user has bought the
 * subscription, and whether fall detection is on (its service is running).
 */
public class AdvertisingUtils {

    private static final String FALL_SERVICE = "com.telnovo.full.services.DetectFallService";

    public static boolean isPurchased(Context context) {
        return BillingManager.isSubscribed();
    }

    public static boolean isFallDetectionActive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (context.getPackageName().equals(service.service.getPackageName())
                    && FALL_SERVICE.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
