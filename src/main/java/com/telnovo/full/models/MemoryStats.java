/*
 * Gathers device figures from MemoryUtils, SystemInfo, the app's user-app list and a cached or
 * battery temperature, and turns RAM and storage into whole-number percentages with text forms.
 * refresh runs the four loaders in turn, and each overwrites only its own fields, so the getters
 * return the values from the last refresh. percentOf and formatPercent are shared by the RAM and
 * storage loaders.
 */
package com.telnovo.full.models;

import com.telnovo.full.App;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.utils.config.SystemInfo;
import com.telnovo.full.utils.device.MemoryUtils;

import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

/**
 * Snapshot of RAM, storage, app count and temperature figures. Every field keeps its initial value until
 * refresh() is called.
 */
public class MemoryStats {

    float totalRam = 0;
    float availableRam = 0;
    float usedRam = 0;
    int ramPercent = 0;
    String ramPercentText = "0%";

    long totalStorage = 0;
    long usedStorage = 0;
    int storagePercent = 0;
    String storagePercentText = "0%";
    int appCount = 0;
    float temperature = 0;

    /**
     * Divides by 10 with integer division until the value is 100 or less: 3512 becomes 351, then
     * 35. Values of 100 or less, including negatives, pass through unchanged.
     */
    private float scaleToRange(long size) {
        while (size > 100) size /= 10;
        return size;
    }

    private void loadRamInfo() {
        totalRam = MemoryUtils.getTotalMemoryMb();
        availableRam = MemoryUtils.getAvailMemoryMb();
        usedRam = totalRam - availableRam;
        // The part passed in is available RAM, so ramPercent is the free share: a total of 4000
        // with 1000 available gives 25.
        ramPercent = percentOf(totalRam, availableRam);
        ramPercentText = formatPercent(ramPercent);
    }

    private void loadStorageInfo() {
        usedStorage = SystemInfo.getUsedStorageBytes();
        totalStorage = SystemInfo.getTotalStorageBytes();
        // For example, total 200 and used 50 give (200 − 50) × 100 / 200 = 75.
        storagePercent = percentOf(totalStorage, totalStorage - usedStorage);
        storagePercentText = formatPercent(storagePercent);
    }

    private void loadAppCount() {
        // A null app list leaves appCount at its earlier value, which is 0 before any count.
        if (App.getAppContext().getUserApps() != null)
            appCount = App.getAppContext().getUserApps().size();

    }

    private void loadTemperature() {
        Long cachedTemperature = CoolerData.getCachedTemperature();
        // A cached reading is used first and scaled down; only without one is the battery read,
        // and the int cast drops its fraction, so 31.7 becomes 31.
        if (cachedTemperature != null) {
            temperature = scaleToRange(cachedTemperature);
        } else {
            temperature = (int) new EasyBatteryMod(App.getInstance()).getBatteryTemperature();
        }
        // This check and adjustment come from CoolerData and apply to both temperature sources.
        if (CoolerData.needsNormalize(temperature))
            temperature = CoolerData.normalize(temperature);
    }


    public float getTemperature() {
        return temperature;
    }


    public long getTotalStorage() {
        return totalStorage;
    }

    public long getUsedStorage() {
        return usedStorage;
    }

    public int getStoragePercent() {
        return storagePercent;
    }

    public String getStoragePercentText() {
        return storagePercentText;
    }


    public float getUsedRam() {
        return usedRam;
    }

    public int getRamPercent() {
        return ramPercent;
    }

    public String getRamPercentText() {
        return ramPercentText;
    }

    public float getTotalRam() {
        return totalRam;
    }

    public void refresh() {
        // No loader reads another's results, so this order carries no data dependency.
        loadTemperature();
        loadRamInfo();
        loadStorageInfo();
        loadAppCount();
    }

    private String formatPercent(int percent) {
        StringBuilder text = new StringBuilder();
        text
                .append(percent)
                .append("%");
        return text.toString();
    }

    /**
     * This uses float division. When whole is 0, a positive part gives Infinity, which casts to
     * Integer.MAX_VALUE, and a part of 0 gives NaN, which casts to 0.
     */
    private int percentOf(float whole, float part) {
        // The cast truncates toward zero: a whole of 3 and a part of 2 give 66.66…, returned as
        // 66.
        return (int) ((part * 100) / whole);
    }

    public int getAppCount() {
        return appCount;
    }
}
