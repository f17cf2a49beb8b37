package com.telnovo.full.utils.storage.stats;

import android.content.pm.IPackageStatsObserver;

import com.telnovo.full.models.InstalledApp;

/**
 * Binder stub for package stats results. Subclasses implement the callback and read back the model
 * and flag given at construction.
 */
public abstract class PackageStatsObserver extends IPackageStatsObserver.Stub {

    private InstalledApp model;
    private boolean flag;

    public PackageStatsObserver(InstalledApp model, boolean flag) {
        super();
        this.model = model;
        this.flag = flag;
    }

    public InstalledApp getModel() {
        return model;
    }

    public boolean getFlag() {
        return flag;
    }
}
