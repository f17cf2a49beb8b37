/*
 * Sizes are added as they arrive, and answered is called once per package. The call that brings
 * awaited to zero returns true and marks the totals complete.
 */
package com.telnovo.full.models;

import java.util.ArrayList;

/**
 * The running totals of the package sizes that arrive, one answer per package, before Android O.
 */
public class PackageSizeTotals {
    private long cacheSize = 0;
    private ArrayList<AppDataModel> apps = new ArrayList<>();
    private long otherSize = 0;
    private long totalSize = 0;
    private int awaited = 0;

    /**
     * These are unsynchronized additions, and concurrent calls can lose updates.
     */
    public void addToTotal(long size) {
        totalSize+=size;
    }

    public void addToOther(long size) {
        otherSize+=size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * How many packages' sizes are still to arrive.
     */
    public void setAwaited(int awaited) {
        this.awaited = awaited;
    }

    /**
     * Counts one package's answer in; true once every awaited package has answered.
     */
    public synchronized boolean answered() {
        // With awaited at 3, only the third call returns true (1 to 0). Later calls go negative
        // and return false.
        return --awaited == 0;
    }


}
