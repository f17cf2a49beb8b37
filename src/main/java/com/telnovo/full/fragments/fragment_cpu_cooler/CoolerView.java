/*
 * Callbacks the presenter uses to drive the cooler screen: list adapter, listing and
 * kill-animation start, progress and count updates, empty and result states, and ads.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import com.telnovo.full.simple_stack.base.BaseView;

public interface CoolerView  extends BaseView {

    void showCount(int size);

    void onListingStarted();

    void onAnimationEnd();

    void loadBannerAd();

    void setAdapter(AppIconsAdapter adapter);

    void showInterstitial();

    void onAnimationStart();

    void updateProgress(int progress);

    void showLoading();

    void updateCount(int size);

    void showNoItems();

    void hideProgress();

    void showResults();

    void finish();

    void onScanComplete();

    void prepareAnimation();
}
