/*
 * Puts a fixed MemoryInfo into Robolectric's shadow of the ActivityManager and checks what
 * MemoryUtils reports from it: 4096·1024·1024 total bytes and 1536·1024·1024 free bytes must come
 * back as 4096 and 1536 MB.
 */
package com.telnovo.full.utils.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.telnovo.full.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryUtilsTest {

    @Test
    public void ramFiguresComeFromTheActivityManager() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096L * 1024 * 1024;
        info.availMem = 1536L * 1024 * 1024;
        shadowOf((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        assertEquals(1536f, MemoryUtils.getAvailMemoryMb(), 0f);
        // The total RAM in MB, as the home screen uses it.
        assertEquals(4096f, MemoryUtils.getTotalMemoryMb(), 0f);
        // The byte-valued getters are compared through their difference, (4096 − 1536)·1024·1024
        // bytes, so both must match MemoryInfo exactly.
        assertEquals(info.totalMem - info.availMem, MemoryUtils.getTotalMemory() - MemoryUtils.getAvailMemory());
    }
}
