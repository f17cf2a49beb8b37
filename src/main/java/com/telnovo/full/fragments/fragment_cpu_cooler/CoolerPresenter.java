/*
 * Runs a two-phase pass over a list of installed apps for a CoolerView. setItems stores the list
 * and gives the view an adapter over a separate, initially empty pending list. startScan then
 * streams the apps one at a time to an AppListObserver while scanStarted is false, and otherwise
 * streams them through killProcess to a ScanObserver. Both streams are paced by RxJava timers and
 * delivered on the Android main thread. Each observer receives this presenter, whose
 * package-visible fields hold the state they can read and update.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.app.ActivityManager;
import android.content.Context;

import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.device.MemoryUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoolerPresenter extends BasePresenter {
    CoolerView view;
    /**
     * Never null once setItems has run, because nullSafeList replaces null with an empty list.
     */
    private List<InstalledApp> items;
    /**
     * A fresh empty list on each setItems call; it backs the adapter, so it is the list the icon
     * grid shows.
     */
    List<InstalledApp> pendingItems;
    AppIconsAdapter adapter;
    int totalCount = 0;
    int progress = 0;
    boolean scanStarted = false;

    private HashMap<InstalledApp, Float> memoryFreed = new HashMap<>();

    public CoolerPresenter(CoolerView view) {
        this.view = view;
    }

    /**
     * True only when items has at least one app and pendingItems is still empty. Both fields are
     * assigned together in setItems, so pendingItems is dereferenced only after that call.
     */
    private boolean hasUnprocessedItems() {
        return items != null && items.size() > 0 && pendingItems.size() == 0;
    }

    private Observer<InstalledApp> createAnimatedObserver() {
        return new ScanObserver(this);
    }

    /**
     * concatMap waits 125 ms per app before running killProcess on it, and each emission is then
     * delayed a further 250 ms. With 4 apps the kills happen at about 125, 250, 375 and 500 ms,
     * and the observer sees them at 375, 500, 625 and 750 ms.
     */
    private void startScanAnimation() {
        view.prepareAnimation();

        // Each item is emitted after a short delay, killing its process on the way
        Observable<InstalledApp> observable = Observable.fromIterable(items)
                .concatMap(device -> Observable.interval(125L, TimeUnit.MILLISECONDS)
                        .map(tick -> {
                            // Runs on the interval's computation thread rather than the main
                            // thread, because observeOn comes later in the chain.
                            killProcess(device);
                            return device;
                        })
                .take(1L));

        observable.delay(250L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.onAnimationStart())
                .subscribe(createAnimatedObserver());

    }

    private Observer<InstalledApp> createFinalObserver() {
        return new AppListObserver(this);
    }

    private void listRunningApps() {

        // If there are no apps, or pendingItems is already filled, the view only shows the empty
        // state.
        if (hasUnprocessedItems()) {
            if (disposable != null) {
                disposable.dispose();
            }
            // Emits the apps 130 ms apart, each mapped by an AppModelMapper for that app, then
            // delays every emission by 600 ms. With 3 apps they arrive at about 730, 860 and 990
            // ms.
            Observable<InstalledApp> observable = Observable.fromIterable(items)
                    .concatMap(device -> Observable.interval(130L, TimeUnit.MILLISECONDS)
                            .map(new AppModelMapper(device))
                            .take(1L));

            observable.delay(600L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> view.onListingStarted())
                    .subscribe(createFinalObserver());
        } else {
            view.showNoItems();
        }
    }

    public void finishScan() {
        view.onScanComplete();
    }

    private List<InstalledApp> nullSafeList(List<InstalledApp> list) {
        return list == null ? new ArrayList<InstalledApp>() : list;
    }

    private int countItems(List<InstalledApp> list) {
        if (list == null) { return 0; }
        return list.size();
    }

    /**
     * Resets the list state: totalCount keeps the raw size, which is 0 for null. progress and
     * scanStarted are left as they were.
     */
    public void setItems(List<InstalledApp> list) {
        items = nullSafeList(list);
        totalCount = countItems(list);
        pendingItems = new ArrayList<>();
        adapter = new AppIconsAdapter(pendingItems);
        view.setAdapter(adapter);
    }

    public void showAd() {
        view.showInterstitial();
    }

    /**
     * Reads available memory in MB before and after asking ActivityManager to kill the package's
     * background processes.
     */
    private void killProcess(InstalledApp item) {
        final float before = MemoryUtils.getAvailMemoryMb();
        String processId = item.getPackageName();
        // context is inherited from BasePresenter.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(processId);
        final float after = MemoryUtils.getAvailMemoryMb();
        // Remember how much available memory grew for this item
        if (isMemoryReduced(before, after)) {
            memoryFreed.put(item, after - before);
        }
    }

    /**
     * Lists the running apps before the scan has started, and kills them with the animation once
     * it has.
     */
    public void startScan() {
        // scanStarted is never changed in this class, so switching phases depends on other code
        // setting it.
        if (!scanStarted) {
            listRunningApps();
        } else {
            startScanAnimation();
        }
    }

    public void showAdIfNeeded() {
        if (!BillingManager.isSubscribed()) {
            view.loadBannerAd();
        }
    }

    public void onScanResults() {
        view.showResults();
    }

    /**
     * Computes a truncated percent of totalCount, using long arithmetic so part*100 cannot
     * overflow an int. For example, 7 of 9 gives 700/9 = 77. totalCount must be above 0, since
     * integer division by zero throws ArithmeticException.
     */
    final int percentOf(int part) { return (int) ( part * 100L / totalCount); }

    /**
     * Only a strict rise in available memory counts, so equal readings record nothing in
     * memoryFreed.
     */
    private boolean isMemoryReduced(float before, float after) { return before < after; }
}
