/*
 * Checks that MemoryStats.refresh builds its home-screen figures from four sources planted through
 * Robolectric before it runs: the ActivityManager memory info, StatFs figures for the data
 * directory, the user-app list stored on App, and the sticky battery broadcast. Every figure is
 * read through the getters only after refresh, so the getters report what the last refresh
 * gathered.
 */
package com.telnovo.full.models;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import com.telnovo.full.App;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MemoryStatsTest {

    @Test
    public void homeFiguresComeFromRamStorageAppsAndBattery() {
        App app = App.getInstance();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Both figures are in bytes, 4000 MB and 1000 MB; the test expects megabytes back, with
        // used = 4000 − 1000 = 3000 and the percentage 1000 / 4000 = 25, taken from the free
        // share.
        info.totalMem = 4000L * 1024 * 1024;
        info.availMem = 1000L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // 100 blocks of 4 KB, 25 of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        app.setUserApps(new ArrayList<>(Arrays.asList(new InstalledApp("a.b", "A"), new InstalledApp("c.d", "C"))));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));

        MemoryStats stats = new MemoryStats();
        stats.refresh();

        assertEquals(4000f, stats.getTotalRam(), 0f);
        assertEquals(3000f, stats.getUsedRam(), 0f);
        assertEquals(25, stats.getRamPercent());
        assertEquals("25%", stats.getRamPercentText());
        // Like the RAM figure, the storage percentage is the free share; the home screen shows the
        // used bytes.
        assertEquals(75 * 4096, stats.getUsedStorage());
        assertEquals(25, stats.getStoragePercent());
        assertEquals(2, stats.getAppCount());
        // The battery extra is in tenths of a degree; 315 is expected to read as 31 rather than
        // 31.5.
        assertEquals(31f, stats.getTemperature(), 0f);
    }
}
