/*
 * Click handler for the back text. It forwards to the main activity's back handling only while the
 * fragment is attached, so a click after detach does nothing.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;

class GoBackClickListener implements View.OnClickListener {

    final UninstallAppsFragment fragment;

    GoBackClickListener(UninstallAppsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded())
            MainActivity.getInstance(fragment.rootView.getContext()).onBackPressed();
    }
}
