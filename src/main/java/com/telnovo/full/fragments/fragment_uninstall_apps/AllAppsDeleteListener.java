/*
 * Click handler for icons in the main app grid. It records on the fragment which list and position
 * were tapped, opens the system uninstall screen for that package, and logs an uninstall event.
 * The fragment's onResume reads those fields afterward to check whether the package is gone.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.content.Intent;
import android.net.Uri;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.fragments.fragment_battery.AppIconAdapter;
import com.telnovo.full.models.InstalledApp;

class AllAppsDeleteListener implements AppIconAdapter.IonItemInteraction {

    final UninstallAppsFragment fragment;

    AllAppsDeleteListener(UninstallAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(InstalledApp app, int pos) {
        // Both fields must be set before startActivity, because onResume can run as soon as the
        // uninstall screen closes.
        fragment.deleteFromAll = true;
        fragment.pendingDeleteIndex = pos;
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package name, the same value onResume looks up.
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        fragment.startActivity(intent);

        App.logEvent(
                fragment.context.getResources().getString(R.string.ga_sc_uninstall_apps),
                fragment.context.getString(R.string.ga_action_delete),
                fragment.context.getString(R.string.ga_ev_cat_apps),
                app.getPackageName()
        );
    }
}
