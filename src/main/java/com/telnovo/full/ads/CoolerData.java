package com.telnovo.full.ads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.concurrent.TimeUnit;

/**
 * What the CPU cooler shares with Home: the CPU temperature reading, the temperature Home showed
 * when it opened the cooler, and whether the cooler has optimized. For a while after an
 * optimization a hot reading is shown cooled down, below the point where Home raises its CPU
 * alert.
 */
public class CoolerData {

    public static final int STATUS_NOT_OPTIMIZED = 0;
    public static final int STATUS_OPTIMIZED = 1;

    /** Readings from this value on count as hot (Home's CPU alert starts here). */
    private static final float HOT_LIMIT = 40F;

    /** How long an optimization keeps the shown temperature down. */
    private static final long OPTIMIZED_PERIOD_MS = TimeUnit.MINUTES.toMillis(30);

    /** The kernel's CPU temperature, usually in thousandths of a degree. */
    private static final String THERMAL_ZONE = "/sys/class/thermal/thermal_zone0/temp";

    /** The temperature Home showed when it opened the cooler. */
    public static float cacheSize;

    private static int status = STATUS_NOT_OPTIMIZED;
    private static long statusTime;

    public static synchronized void setStatus(int newStatus) {
        status = newStatus;
        statusTime = System.currentTimeMillis();
    }

    private static synchronized boolean isRecentlyOptimized() {
        return status == STATUS_OPTIMIZED && System.currentTimeMillis() - statusTime < OPTIMIZED_PERIOD_MS;
    }

    /**
     * The raw CPU temperature reading, or null when the device gives none.
     */
    public static Long getCachedSize() {
        File file = new File(THERMAL_ZONE);
        if (!file.canRead()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? null : Long.valueOf(line.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True for a hot reading while a recent optimization holds.
     */
    public static boolean needsNormalize(float size) {
        return size >= HOT_LIMIT && isRecentlyOptimized();
    }

    /**
     * The reading as the cooler left it: just below the hot limit.
     */
    public static float normalize(float size) {
        return Math.min(size, HOT_LIMIT - 1);
    }
}
