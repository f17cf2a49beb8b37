/*
 * Keeps, as static state, whether the CPU cooler has optimized recently and the temperature handed
 * over from Home. setStatus stamps the time. The status and the time are read together under the
 * class lock, and an optimization counts for thirty minutes. Within that window
 * getCachedTemperature returns the handed-over value rounded, and needsNormalize and normalize cap
 * hot readings just below the limit.
 */
package com.telnovo.full.ads;

import java.util.concurrent.TimeUnit;

/**
 * What the CPU cooler shares with Home. Home hands over the temperature it showed when it opened
 * the cooler; once the cooler has optimized, Home shows that temperature, cooled down below the
 * point where it raises its CPU alert, for a while instead of a fresh reading.
 */
public class CoolerData {

    public static final int STATUS_NOT_OPTIMIZED = 0;
    public static final int STATUS_OPTIMIZED = 1;

    /** Readings from this value on count as hot (Home's CPU alert starts here). */
    private static final float HOT_LIMIT = 40F;

    /** How long an optimization holds. */
    private static final long OPTIMIZED_PERIOD_MS = TimeUnit.MINUTES.toMillis(30);

    /** The temperature Home showed when it opened the cooler. */
    public static float cachedTemperature;

    /**
     * Starts as not optimized, so every getter answers as if nothing were optimized until
     * setStatus(STATUS_OPTIMIZED) is called.
     */
    private static int status = STATUS_NOT_OPTIMIZED;
    private static long statusTime;

    public static synchronized void setStatus(int newStatus) {
        status = newStatus;
        // Every status change restarts the clock, including a change to STATUS_NOT_OPTIMIZED.
        statusTime = System.currentTimeMillis();
    }

    private static synchronized boolean isRecentlyOptimized() {
        // For example, after an optimization at time T, a call at T plus 29 minutes gives true and
        // a call at T plus 30 minutes gives false.
        return status == STATUS_OPTIMIZED && System.currentTimeMillis() - statusTime < OPTIMIZED_PERIOD_MS;
    }

    /**
     * The temperature handed over when the cooler was opened, while its optimization holds; null
     * otherwise, when a fresh reading is to be shown.
     */
    public static Long getCachedTemperature() {
        // Rounded to the nearest whole degree: 41.6 gives 42 and 41.4 gives 41.
        return isRecentlyOptimized() ? Long.valueOf(Math.round(cachedTemperature)) : null;
    }

    /**
     * True for a hot reading while a recent optimization holds.
     */
    public static boolean needsNormalize(float temperature) {
        // The limit is inclusive: 40.0 counts as hot and 39.9 does not.
        return temperature >= HOT_LIMIT && isRecentlyOptimized();
    }

    /**
     * The reading as the cooler left it: just below the hot limit.
     */
    public static float normalize(float temperature) {
        // Caps at 39: 45.2 becomes 39 and 38.5 stays 38.5. It does not check needsNormalize
        // itself.
        return Math.min(temperature, HOT_LIMIT - 1);
    }
}
