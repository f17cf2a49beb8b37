/*
 * Screen contract for the battery view: a usage-access check, interstitial display, per-app kill
 * request and confirmation by list position, and top-app listing.
 */
package com.telnovo.full.fragments.fragment_battery;

import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BaseView;

import java.util.List;

public interface BatteryView extends BaseView {

    void ensureUsageAccess();

    void showInterstitial();

    void onKillAppRequested(int position, InstalledApp app);

    void onAppKilled(int position);

    void showTopApps(List<InstalledApp> topApps);
}
