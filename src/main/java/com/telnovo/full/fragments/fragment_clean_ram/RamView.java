/*
 * Contract RamPresenter uses to drive the RAM screen: memory sizes and graph, percent text, scan
 * start and end, the result display, sound, the banner, and error reporting. RamFragment
 * implements it.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import com.telnovo.full.simple_stack.base.BaseView;

public interface RamView extends BaseView {
    void showMemorySizes(String freeSpace, String usedSpace, String totalSpace);

    void showUsageGraph(long totalBytes, long freeBytes, int freeSpaceColor);

    void onCleanFinished(boolean byUser);

    void loadBannerAd();

    void setPercent(String percent);

    void showError();

    void showTitle();

    void playSound();

    void showResult();

    void onScanFinished();

    void onScanStarted();

    void showErrorMessage(String message);
}
