/*
 * Reports device RAM through ActivityManager.MemoryInfo as raw bytes, as megabytes, or as text
 * from StorageUtils.formatFileSize. Each call queries the system afresh, so successive values can
 * differ.
 */
package com.telnovo.full.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.telnovo.full.App;
import com.telnovo.full.utils.config.StorageUtils;

public final class MemoryUtils {

    public static float getAvailMemoryMb() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // The division happens in long arithmetic before the float conversion, so the fraction is
        // dropped: 1,572,864 bytes gives 1.0.
        return mi.availMem / (1024 * 1024);
    }

    public static String formatAvailMemory() {
        return StorageUtils.formatFileSize(getAvailMemory());
    }

    public static long getAvailMemory() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }


    public static float getTotalMemoryMb() {
        // Total megabytes come from EasyMemoryMod's own RAM reading rather than from
        // MemoryInfo.totalMem, which getTotalMemory uses.
        github.nisrulz.easydeviceinfo.base.EasyMemoryMod memoryStatus = new github.nisrulz.easydeviceinfo.base.EasyMemoryMod(App.getInstance());
        return memoryStatus.convertToMb(memoryStatus.getTotalRAM());
    }

    public static String formatTotalMemory() {
        return StorageUtils.formatFileSize(getTotalMemory());
    }

    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    public static String formatUsedMemory() {
        // Total and available come from two separate queries, so the difference reflects two
        // snapshots taken moments apart.
        return StorageUtils.formatFileSize(getTotalMemory() - getAvailMemory());
    }
}
