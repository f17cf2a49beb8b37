package com.telnovo.full.fragments.fragment_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.fragments.ScreenHostActivity;
import com.telnovo.full.models.DeviceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final long MB = 1024 * 1024;

    private final App app = App.getInstance();

    private void device(long totalRamMb, long freeRamMb, int storageBlocks, int freeBlocks, int apps, int batteryTenthDegrees) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalRamMb * MB;
        memory.availMem = freeRamMb * MB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), storageBlocks, freeBlocks, freeBlocks);
        ArrayList<DeviceName> list = new ArrayList<>();
        for (int i = 0; i < apps; i++) {
            list.add(new DeviceName("com.example.app" + i, "app" + i));
        }
        app.setActiveList(list);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, batteryTenthDegrees));
        CoolerData.setStatus(CoolerData.STATUS_NOT_OPTIMIZED);
    }

    private final HomeFragment home = new HomeFragment();

    private ActivityController<ScreenHostActivity> showHome() {
        ActivityController<ScreenHostActivity> host = Robolectric.buildActivity(ScreenHostActivity.class).setup();
        host.get().show(home);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theRingsShowTheDeviceFiguresAndTheFirstMatchingAlertIsPicked() {
        // RAM 1 GB free of 4, storage 10 % free, 120 apps, battery at 31.4 °C
        device(4096, 1024, 1000, 100, 120, 314);
        ActivityController<ScreenHostActivity> host = showHome();

        assertEquals(app.getString(R.string.free_memory_percent, "25%"), home.ramFreeTv.getText().toString());
        assertEquals(4096F, home.ramPb.getProgressMax(), 0F);
        assertEquals(app.getString(R.string.free_memory_percent, "10%"), home.storageFreeTv.getText().toString());
        assertEquals("(120)", home.appFreeTv.getText().toString());
        assertEquals(app.getString(R.string.temperature, "31"), home.tempDegTxt.getText().toString());
        // storage (10 % free) comes before the app count
        assertEquals(app.getString(R.string.caution_storage_usage), home.cpuText.getText().toString());
        assertEquals(View.GONE, home.containerStorage.getVisibility());
        assertEquals(100F, home.cpuEmtyProg.getProgressMax(), 0F);
        assertEquals("10%", home.cpuTempDegrees.getText().toString());

        // a hot CPU comes first of all
        device(4096, 1024, 1000, 100, 120, 450);
        host.pause().resume();
        assertEquals(app.getString(R.string.cpu_temp_too_high), home.cpuText.getText().toString());
        assertEquals(View.GONE, home.containerTemp.getVisibility());
        assertEquals(View.VISIBLE, home.containerStorage.getVisibility());

        // with room on the device, the app count decides
        device(4096, 1024, 1000, 500, 120, 314);
        host.pause().resume();
        assertEquals(app.getString(R.string.caution_app_usage), home.cpuText.getText().toString());
        assertEquals(View.GONE, home.containerApps.getVisibility());
    }
}
