/*
 * StoragePresenter decides when each of these is called. The figures arrive already formatted as
 * text, and the bar gets raw long totals.
 */
package com.telnovo.full.fragments.fragment_storage;

import com.telnovo.full.simple_stack.base.BaseView;

/**
 * What StoragePresenter shows on the storage screen: the loader around the scan, its figures as
 * formatted text, the usage bar, and the interstitial once the loader closes.
 */
public interface StorageView extends BaseView {

    void showLoading();

    void hideLoading();

    void showInterstitial();

    void showError();

    /**
     * The ten strings are matched to their fields only by parameter position, so their order must
     * stay in step with the caller's.
     */
    void showStorageInfo(String status, String images, String video, String music, String docs, String others,
                         String junk, String apps, String totalStorage, String free);

    void showStorageGraph(long total, long used, int resId);
}
