package com.telnovo.full.utils.storage.stats;

import android.content.pm.IPackageStatsObserver;

import com.telnovo.full.models.InstalledApp;

/**
 * Binder stub for package stats results. Subclasses implement the callback and read back the model
 * given at construction.
 */
public abstract class PackageStatsObserver extends IPackageStatsObserver.Stub {

    private InstalledApp model;

    public PackageStatsObserver(InstalledApp model) {
        super();
        this.model = model;
    }

    public InstalledApp getModel() {
        return model;
    }
}
