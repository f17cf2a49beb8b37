/*
 * Loads a storage summary off the main thread and turns it into text and a usage bar on a
 * StorageView. loadData starts the scan and shows loading on subscribe. On the main thread it then
 * either hides loading and passes the summary to handleStorageInfo, or hides loading and shows an
 * error. handleStorageInfo fills the text fields through updateStatus and the bar through
 * handleStorageUsage.
 */
package com.telnovo.full.fragments.fragment_storage;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.config.StorageScanner;
import com.telnovo.full.utils.config.StorageUtils;
import com.telnovo.full.utils.storage.report.StorageReport;
import com.telnovo.full.utils.storage.report.StorageSummary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StoragePresenter extends BasePresenter {

    /**
     * The screen this presenter drives, and every result and state change goes back through it.
     */
    StorageView view;

    public StoragePresenter(StorageView view) {
        this.view = view;
    }

    private void updateStatus(StorageSummary summary) {
        String images = summary.getReport().formatCache();
        String video = summary.getReport().formatData();
        String music = summary.getReport().formatMedia();
        String docs = summary.getReport().formatDownloads();
        String others = summary.getReport().formatOther();
        // The junk figure adds the report's misc bytes to the thumbnail bytes before formatting,
        // so 300 and 200 are formatted as one total of 500.
        String junk = formatSize(summary.getReport().getMisc(), summary.getThumbnailsBytes());
        String apps = StorageUtils.formatFileSize(summary.getPackagesBytes());
        String used = summary.getReport().formatUsed();
        String free = summary.getReport().formatAvailable();

        String status;
        // The used share of the total. For example, used 0.3 and free 0.7 give 0.3, which picks
        // the healthy status, and half used gives 0.5, the middle one.
        float percentage = summary.getReport().getUsedGb() / (summary.getReport().getUsedGb() + summary.getReport().getFreeGb());
        if (percentage < 0.4f) {
            status = App.getAppContext().getResources().getString(R.string.phone_status_healthy);
        } else if (percentage >= 0.4f && percentage < 0.8f) {
            status = App.getAppContext().getResources().getString(R.string.your_phone_is_not_carrying_much);
        } else {
            status = App.getAppContext().getResources().getString(R.string.your_phone_is_about_to_explode);
        }

        view.showStorageInfo(status, images, video, music, docs, others, junk, apps, used, free);
    }

    public void loadData() {
        // The subscription is kept in the inherited disposable field. The scan runs on the io
        // scheduler, and a successful result waits 300 ms before it is handed to the main thread,
        // where the view is updated.
        disposable = new StorageScanner().getStorageSummary()
                .subscribeOn(Schedulers.io())
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(storageSummary -> {
                    // Loading is hidden before the views are filled, and in the fragment this
                    // dismissal is also what requests the interstitial.
                    view.hideLoading();
                    handleStorageInfo(storageSummary);
                    DebugLog.debug("Storage", "onSuccess ");
                }, throwable -> {
                    view.hideLoading();
                    view.showError();
                    DebugLog.debug("Storage", "onError " + throwable.getMessage());
                });
    }

    /**
     * Called by the fragment after it dismisses a visible loading dialog.
     */
    public void onInterstitialRequested() {
        view.showInterstitial();
    }

    private void handleStorageInfo(StorageSummary summary) {
        updateStatus(summary);
        handleStorageUsage(summary.getReport());
    }

    private void handleStorageUsage(StorageReport report) {
        long free = report.getFree();
        long capacity = report.getCapacity();

        // Used space is capacity minus free; for capacity 64 and free 16, used is 48 and progress
        // is 75, which picks the above_70 colour.
        int backgroundResId = getProgressColor(capacity, capacity - free);
        view.showStorageGraph(capacity, capacity - free, backgroundResId);
    }

    private String formatSize(long misc, long thumbnails) {
        return StorageUtils.formatFileSize(thumbnails + misc);
    }

    private int getProgressColor(long capacity, long used) {
        // The used share in percent, computed as a long before the int cast. For example, capacity
        // 200 and used 100 give 50, which uses the base colour. Values from 51 to 70 use the
        // above_50 colour, and anything higher uses the above_70 colour.
        int progress = (int) (used * 100 / capacity);
        if (progress <= 50) {
            return R.color.taken_storage_prog_bar;
        } else {
            if (progress <= 70) {
                return R.color.taken_storage_prog_above_50;
            } else {
                return R.color.taken_storage_prog_above_70;
            }
        }
    }
}
