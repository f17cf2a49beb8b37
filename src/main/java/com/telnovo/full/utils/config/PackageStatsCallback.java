package com.telnovo.full.utils.config;

import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.telnovo.full.models.AppDataModel;
import com.telnovo.full.models.StorageStats2;
import com.telnovo.full.models.DeviceName;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.storage.stats.PackageStatsObserver;

import io.reactivex.ObservableEmitter;

import java.io.File;

/**
 * There is one instance per package. The flag marks the package at the last index of the request
 * loop, and only that instance ends the stream.
 */
class PackageStatsCallback extends PackageStatsObserver {
    final StorageStats2 totals;
    final ObservableEmitter emitter;
    final StorageScanner scanner;

    PackageStatsCallback(StorageScanner scanner, DeviceName marketPkg, boolean flag, StorageStats2 totals, ObservableEmitter emitter) {
        super(marketPkg, flag);
        this.scanner = scanner;
        this.totals = totals;
        this.emitter = emitter;
    }


    /**
     * Adds the package's sizes to the running totals; for the last package
     * the accumulated total is emitted and the stream completes.
     */
    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        try {
            long total = scanner.getTotalSize(pStats);
            long data = pStats.dataSize;
            long cache = pStats.cacheSize;
            long code = pStats.codeSize;
            long other;

            File file = scanner.getPackageCacheDir(getModel().getMarketName());
            new AppDataModel(getModel(), data, cache, code, file);

            totals.addToTotal(total);
            other = scanner.getTotalCacheSize(pStats);
            totals.addToOther(other);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Emits whatever totals holds when this callback runs. Sizes from callbacks that run
        // afterwards are not part of the emitted value.
        if (getFlag()) {
            emitter.onNext(totals.getTotalSize());
            emitter.onComplete();
            DebugLog.debug("FinishedObs", "Finished getAppsBelowO");
        }
    }
}
