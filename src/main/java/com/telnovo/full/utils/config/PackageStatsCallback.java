package com.telnovo.full.utils.config;

import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.telnovo.full.models.AppDataModel;
import com.telnovo.full.models.PackageSizeTotals;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.storage.stats.PackageStatsObserver;

import io.reactivex.ObservableEmitter;

import java.io.File;

/**
 * There is one instance per package; the instance that answers last, whichever it is, ends the
 * stream.
 */
class PackageStatsCallback extends PackageStatsObserver {
    final PackageSizeTotals totals;
    final ObservableEmitter emitter;
    final StorageScanner scanner;

    PackageStatsCallback(StorageScanner scanner, InstalledApp app, PackageSizeTotals totals, ObservableEmitter emitter) {
        super(app);
        this.scanner = scanner;
        this.totals = totals;
        this.emitter = emitter;
    }


    /**
     * Adds the package's sizes to the running totals; once every package has answered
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

            File file = scanner.getPackageCacheDir(getModel().getPackageName());
            new AppDataModel(getModel(), data, cache, code, file);

            totals.addToTotal(total);
            other = scanner.getTotalCacheSize(pStats);
            totals.addToOther(other);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Callbacks can arrive out of request order, so the stream ends with the last answer to
        // arrive rather than with the last package asked.
        if (totals.answered()) {
            emitter.onNext(totals.getTotalSize());
            emitter.onComplete();
            DebugLog.debug("FinishedObs", "Finished getAppsBelowO");
        }
    }
}
