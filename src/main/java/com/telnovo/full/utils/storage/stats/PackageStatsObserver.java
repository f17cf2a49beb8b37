package com.telnovo.full.utils.storage.stats;

import android.content.pm.IPackageStatsObserver;

import com.telnovo.full.models.InstalledApp;

/**
 * Binder stub for package stats results. Subclasses implement the callback and read back the model
 * and the last-package mark given at construction.
 */
public abstract class PackageStatsObserver extends IPackageStatsObserver.Stub {

    private InstalledApp model;
    private boolean isLast;

    public PackageStatsObserver(InstalledApp model, boolean isLast) {
        super();
        this.model = model;
        this.isLast = isLast;
    }

    public InstalledApp getModel() {
        return model;
    }

    public boolean isLast() {
        return isLast;
    }
}
