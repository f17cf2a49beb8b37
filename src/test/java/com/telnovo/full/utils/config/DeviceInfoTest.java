/*
 * Backs the storage, RAM and display figures with Robolectric shadows and checks the numbers
 * DeviceInfo and StorageReport derive from them.
 */
package com.telnovo.full.utils.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.telnovo.full.App;
import com.telnovo.full.utils.storage.report.StorageReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * A gigabyte here is 2^30 bytes, the same unit getGbValue divides by.
     */
    private static final long GB = 1024L * 1024 * 1024;

    @Test
    public void storageFiguresComeFromTheDataPartition() {
        // 16 GB in 4 KB blocks, 4 GB of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * 1024 * 1024, 1024 * 1024, 1024 * 1024);

        assertEquals(16 * GB, DeviceInfo.getTotalStorageBytes());
        assertEquals(12 * GB, DeviceInfo.getUsedStorageBytes());
        assertEquals(4 * GB, DeviceInfo.getAvailableStorageBytes());
        assertEquals(12f, DeviceInfo.getGbValue(12 * GB), 0f);

        StorageReport report = new StorageReport();
        // StorageReport reads the same partition: 12 GB used over 4 GB free gives 3.
        assertEquals(3f, report.getUsedGb() / report.getFreeGb(), 0.001f);
        assertEquals(4 * GB, report.getFree());
        assertEquals(16 * GB, report.getCapacity());
    }

    @Test
    public void totalRamIsShownInGigabytes() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3 GB plus half a GB is 3.5 GB, and the string keeps one decimal.
        info.totalMem = 3 * GB + GB / 2;
        info.availMem = GB;
        shadowOf((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        assertEquals("3.5 GB", DeviceInfo.getTotalRam(true));
        // False drops the unit and leaves only the number.
        assertEquals("3.5", DeviceInfo.getTotalRam(false));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void aNavigationBarOnTheRightAddsNothingToTheHeight() {
        // At mdpi one dp is one px, so the 640 x 360 dp landscape qualifier gives the app 640 x
        // 360 px.
        Display display = ((WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // the app gets 640 x 360 px of a 688 x 360 screen, the bar taking 48 px on the right
        shadowOf(display).setRealWidth(688);
        shadowOf(display).setRealHeight(360);

        // The reported width is the app area, not the 688 px real width, and the height stays 360.
        assertEquals("640x360", DeviceInfo.getScreenResolution());
    }
}
