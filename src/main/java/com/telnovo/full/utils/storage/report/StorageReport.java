/*
 * Collects per-category storage byte counts and file lists for one storage scan and combines them
 * with live figures from DeviceInfo. Apps, cache, data, media, downloads and misc grow through add
 * methods, while system is overwritten by setSystem. Used, free and capacity are read from
 * DeviceInfo on each call, never from the accumulated fields. getOtherBytes derives the remainder
 * from both.
 */
package com.telnovo.full.utils.storage.report;

import com.telnovo.full.models.storage_models.MyFile;
import com.telnovo.full.utils.config.DeviceInfo;
import com.telnovo.full.utils.config.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class StorageReport {

    /**
     * Byte counters start at zero and each add call sums into them, so feeding the same amount
     * twice counts it twice.
     */
    private long apps = 0;
    private long cache = 0;
    private long data = 0;
    private long media = 0;
    private long downloads = 0;
    private long system = 0;
    private long spare = 0;


    /**
     * The lists are created once and returned by their getters as the same objects, so callers
     * fill them in place.
     */
    private List<MyFile> appFiles = new ArrayList<>();
    private List<MyFile> cacheFiles = new ArrayList<>();
    private List<MyFile> dataFiles = new ArrayList<>();
    private List<MyFile> mediaFiles = new ArrayList<>();
    private List<MyFile> downloadFiles = new ArrayList<>();
    private List<MyFile> systemFiles = new ArrayList<>();
    private List<MyFile> junkFiles = new ArrayList<>();
    private List<MyFile> emptyFiles = new ArrayList<>();

    private long misc = 0;

    private String placeholder = "0";


    public StorageReport() {
        super();
    }

    public void addApps(final long apps) {
        this.apps += apps;
    }

    /**
     * Replaces rather than accumulates: a second call discards the first value.
     */
    public void setSystem(long system) {
        this.system = system;
    }

    public void addMedia(long media) {
        this.media += media;
    }

    public void addDownloads(long downloads) {
        this.downloads += downloads;
    }

    public void addMisc(long misc) {
        this.misc += misc;
    }

    public void addCache(long cache) {
        this.cache += cache;
    }

    public void addData(long data) {
        this.data += data;
    }

    public String formatSize(long bytes) {
        return StorageUtils.formatFileSize(bytes);
    }

    public String formatUsed() {
        return formatSize(getTotalUsedSize());
    }


    /**
     * Queried from DeviceInfo each time, independent of anything added to this report.
     */
    public long getTotalUsedSize() {
        return DeviceInfo.getUsedStorageBytes();
    }

    public long getAppsBytes() {
        return apps;
    }

    public long getSystemBytes() {
        return system;
    }

    public String formatMedia() {
        return StorageUtils.formatFileSize(media);
    }

    public long getMediaBytes() {
        return media;
    }

    public String formatDownloads() {
        return StorageUtils.formatFileSize(downloads);
    }

    public long getMisc() {
        return misc;
    }

    public String formatCache() {
        return StorageUtils.formatFileSize(cache);
    }

    public long getCacheBytes() {
        return cache;
    }

    public String formatData() {
        return StorageUtils.formatFileSize(data);
    }

    public long getDataBytes() {
        return data;
    }

    public String formatOther() {
        return StorageUtils.formatFileSize(getOtherBytes());
    }

    public long getOtherBytes() {
        // Downloads and misc are not part of the subtraction. Example: 64,000 total minus 40,000
        // across the five categories gives 24,000 other.
        long bytes = (DeviceInfo.getTotalStorageBytes() - (getAppsBytes() + getCacheBytes() + getDataBytes() + getMediaBytes() + getSystemBytes()));
        // When the categories exceed the device total, for example 70,000 against 64,000, the
        // result of -6,000 is reported as 0.
        return (bytes >= 0) ? bytes : 0;
    }


    public float getUsedGb() {
        return DeviceInfo.getUsedStorageGb();
    }

    public float getFreeGb() {
        // Free gigabytes use DeviceInfo's conversion of the available bytes, whereas used
        // gigabytes come straight from DeviceInfo.
        return DeviceInfo.getGbValue(DeviceInfo.getAvailableStorageBytes());
    }

    public long getCapacity() {
        return DeviceInfo.getTotalStorageBytes();
    }

    public long getFree() {

        return DeviceInfo.getAvailableStorageBytes();
    }

    public String formatAvailable() {
        return formatSize(getFree());
    }


    public List<MyFile> getAppFiles() {
        return appFiles;
    }

    public List<MyFile> getCacheFiles() {
        return cacheFiles;
    }

    public List<MyFile> getDataFiles() {
        return dataFiles;
    }

    public List<MyFile> getMediaFiles() {
        return mediaFiles;
    }

    public List<MyFile> getDownloadFiles() {
        return downloadFiles;
    }

    public List<MyFile> getSystemFiles() {
        return systemFiles;
    }

    public List<MyFile> getJunkFiles() {
        return junkFiles;
    }
}
