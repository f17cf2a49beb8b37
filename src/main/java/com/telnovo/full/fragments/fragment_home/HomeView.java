/*
 * Screen contract for the home page that HomePresenter calls: it pushes stats and one alert per
 * refresh, opens cleaner and fall-detection screens, and fills the price and promo slots.
 */
package com.telnovo.full.fragments.fragment_home;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.models.MemoryStats;
import com.telnovo.full.simple_stack.base.BaseView;

public interface HomeView extends BaseView {
    void updateStats(MemoryStats stats);

    void openAppsCleaner();

    void openRamCleaner();

    void openCpuCooler();

    void openStorageCleaner();

    /**
     * Called on the main thread by the presenter's timer, once every five seconds while it runs.
     */
    void tickAnimation();

    void showFallAlert(MemoryStats stats);

    void showRamAlert(MemoryStats stats);

    void showStorageAlert(MemoryStats stats);

    void showCpuAlert(MemoryStats stats);

    void showAppsAlert(MemoryStats stats);

    void showOtherAlert(MemoryStats stats);

    void openFallDetectResult();

    void openFallDetectStart();

    void showPriceLabel(String price);

    void stopFullTest();

    void showTopPromo(ImageLink icon);

    void showBottomPromo(ImageLink icon);
}
