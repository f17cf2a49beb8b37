/*
 * Callbacks the presenter uses to drive the uninstall screen: showing the app list and its total,
 * animating the count, playing the entrance and showing an interstitial.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.widget.RelativeLayout;

import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BaseView;

import java.util.List;

public interface UninstallAppsView extends BaseView {

    void showInterstitial();

    void showAppList(List<InstalledApp> allAppsList);

    void animateCount(int totalCount);

    void playEntrance(RelativeLayout layoutToAnim);

    void setTotalCount(int totalCount);
}
