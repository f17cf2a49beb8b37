package com.telnovo.full.utils.storage.report;

/**
 * Immutable pairing of the installed packages' size and the thumbnails' size with their report.
 * The constructor takes the report between the two numbers.
 */
public class StorageSummary {

    private long packagesBytes = 0;
    private long thumbnailsBytes = 0;
    private StorageReport report;

    /**
     * Argument order is packages, report, thumbnails, not the order of the fields.
     */
    public StorageSummary(long packagesBytes, StorageReport report, long thumbnailsBytes) {
        this.packagesBytes = packagesBytes;
        this.report = report;
        this.thumbnailsBytes = thumbnailsBytes;
    }

    public long getPackagesBytes() {
        return packagesBytes;
    }

    public StorageReport getReport() {
        return report;
    }

    public long getThumbnailsBytes() {
        return thumbnailsBytes;
    }
}
