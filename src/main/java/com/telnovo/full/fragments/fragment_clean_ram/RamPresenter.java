/*
 * Runs the RAM screen's logic for RamView through two paths. The first is a timed counter that
 * ticks from 0 to 100 and then refreshes the memory figures. The second is a user-started clean
 * that kills each stored app's background processes in order and reports progress through
 * RamProgressObserver. Both subscriptions are kept in the inherited progressDisposable, which the
 * observer overwrites when a clean begins. Memory text, the usage graph and its color come from
 * MemoryUtils and are pushed to the view.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import android.app.ActivityManager;
import android.content.Context;

import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.device.MemoryUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RamPresenter extends BasePresenter {

    /**
     * Size of the last list given to setProcesses, or 0 for null; it is the divisor in percentOf.
     */
    private int totalCount = 0;

    private List<InstalledApp> processes;

    /**
     * Apps processed in the current clean; the observer advances it and resets it on completion or
     * error.
     */
    int progress = 0;

    private List<Integer> pidList;

    RamView view;

    private float freedTotal;

    /**
     * MB freed per app, recorded only when available memory rose across that app's kill.
     */
    private HashMap<InstalledApp, Float> killedSizes;

    boolean finished = false;

    public RamPresenter(RamView view) {
        this.view = view;
        killedSizes = new HashMap<>();
        freedTotal = 0;
    }

    private int safeSize(List<InstalledApp> list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    private Observer<InstalledApp> createObserver() {
        return new RamProgressObserver(this);
    }


    private void updateMemoryGraph() {
        long totalMemory = MemoryUtils.getTotalMemory();
        long freeMemory = MemoryUtils.getAvailMemory();
        int freeSpaceColor = pickColor(totalMemory, freeMemory);
        view.showUsageGraph(totalMemory, freeMemory, freeSpaceColor);
    }

    private void updateMemoryText() {
        String freeSpace = MemoryUtils.formatAvailMemory();
        String occupiedSpace = MemoryUtils.formatUsedMemory();
        String totalSpace = MemoryUtils.formatTotalMemory();
        view.showMemorySizes(freeSpace, occupiedSpace, totalSpace);
    }


    public void showAdIfNeeded() {
        if (!BillingManager.isSubscribed()) {
            view.loadBannerAd();
        }
    }

    public void showResult() {
        view.showResult();
    }


    /**
     * concatMap handles apps strictly in list order. For each app, a 5 ms interval fires once
     * (take(1)) and kills its processes, so kills run on RxJava's computation scheduler. Results
     * are delayed 600 ms and observed on the main thread. doOnSubscribe lets the view disable its
     * button before the first kill. A null list reports showError, while an empty list goes
     * straight to finishClean(true).
     */
    public void startCleaning() {
        if (processes != null) {
            Observable.fromIterable(processes).concatMap(new Function<InstalledApp, ObservableSource<InstalledApp>>() {
                        @Override
                        public ObservableSource<InstalledApp> apply(final InstalledApp installedApp) {
                            return Observable.interval(5L, TimeUnit.MILLISECONDS).map(n -> {
                                killProcess(installedApp);
                                return installedApp;
                            }).take(1);
                        }
                    }).delay(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> view.onScanStarted())
                    .subscribe(createObserver());
        } else {
            view.showError();
        }
    }

    /**
     * Must run before startCleaning; the list is kept by reference.
     */
    public void setProcesses(List<InstalledApp> processes) {
        this.processes = processes;
        totalCount = safeSize(processes);
        pidList = new ArrayList<>();
    }


    public void showTitleText() {
        view.showTitle();
    }


    /**
     * After a 600 ms delay, emits 0, 1, 2 and so on every 25 ms as percent text. At 100 it calls
     * finishClean(false) and disposes itself, so the counter stops at 100%.
     */
    public void startProgressAnimation() {
        progressDisposable = Observable.interval(25L, TimeUnit.MILLISECONDS)
                .delay(600L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
                    view.setPercent(p + "%");
                    if (p == 100) {
                        finishClean(false);
                        if (progressDisposable != null) {
                            progressDisposable.dispose();
                        }
                    }
                });
    }


    /**
     * Shared ending for both paths. Sizes and the graph are refreshed first so the fade-ins
     * started by onScanFinished reveal current values; byUser then decides whether the result
     * screen and interstitial follow.
     */
    void finishClean(boolean byUser) {
        updateMemoryText();
        updateMemoryGraph();
        view.onScanFinished();
        view.onCleanFinished(byUser);
    }


    public void playSound() {
        view.playSound();
    }

    /**
     * Reads available MB just before and after killBackgroundProcesses for the app's package. Only
     * a rise counts: for example, 1200.0 to 1250.5 adds 50.5 to freedTotal and to that app's
     * entry, while no change or a drop records nothing.
     */
    private void killProcess(InstalledApp installedApp) {
        float memoryBefore = MemoryUtils.getAvailMemoryMb();
        String name = installedApp.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection ConstantConditions
        activityManager.killBackgroundProcesses(name);
        float memoryAfter = MemoryUtils.getAvailMemoryMb();
        if (isMemoryFreed(memoryBefore, memoryAfter)) {
            float freedMemory = memoryAfter - memoryBefore;
            freedTotal += freedMemory;
            killedSizes.put(installedApp, freedMemory);
        }
    }

    /**
     * The integer percent still free picks the color. For example, 1 GB free of 4 GB is 25, which
     * is at most 30, so it gets the above_70 color; 40 gets above_50, and 45 or more gets the
     * plain bar color.
     */
    private int pickColor(long totalSize, long freeSize) {
        int freePercent = (int) (((freeSize * 100) / totalSize)) ;
        if (freePercent <= 30) {
            return R.color.taken_storage_prog_above_70;
        } else if (freePercent > 30 && freePercent < 45) {
            return R.color.taken_storage_prog_above_50;
        } else {
            return R.color.taken_storage_prog_bar;
        }
    }

    /**
     * Long math keeps current*100 from overflowing before truncating division, so 3 of 8 apps
     * gives 300/8 = 37. Only onNext calls this, so an empty list never reaches the division.
     */
    int percentOf(int current) {
        return (int) (current * 100L / totalCount);
    }

    private boolean isMemoryFreed(float before, float after) {
        if (before < after) {
            return true;
        }
        return false;
    }

}
