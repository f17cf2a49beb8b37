package com.telnovo.full.utils.storage.report;

/**
 * Immutable pairing of a size and a total with their report. The constructor takes the report
 * between the two numbers.
 */
public class StorageSummary {

    private long size = 0;
    private long total = 0;
    private StorageReport report;

    /**
     * Argument order is size, report, total, not the order of the fields.
     */
    public StorageSummary(long size, StorageReport report, long total) {
        this.size = size;
        this.report = report;
        this.total = total;
    }

    public long getSize() {
        return size;
    }

    public StorageReport getReport() {
        return report;
    }

    public long getTotal() {
        return total;
    }
}
