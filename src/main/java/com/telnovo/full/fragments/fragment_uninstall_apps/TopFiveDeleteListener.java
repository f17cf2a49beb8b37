/*
 * Click handler for the top-five grid. It stores the tapped position, flags the top-five list as
 * the source, and opens the system uninstall screen for that package. Unlike the main-grid handler
 * it logs no event. onResume reads these fields to update both lists.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.content.Intent;
import android.net.Uri;

import com.telnovo.full.fragments.fragment_battery.AppIconAdapter;
import com.telnovo.full.models.InstalledApp;

class TopFiveDeleteListener implements AppIconAdapter.IonItemInteraction {

    final UninstallAppsFragment fragment;

    TopFiveDeleteListener(UninstallAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(InstalledApp app, int pos) {//DELETE TOP APP
        fragment.pendingDeleteIndex = pos;
        fragment.deleteFromTopFive = true;
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
