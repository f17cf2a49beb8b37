/*
 * Click handler for the storage screen's back button that passes the click to the main activity's
 * back handling, but only while the fragment is attached.
 */
package com.telnovo.full.fragments.fragment_storage;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;

class BackClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    BackClickListener(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded()) {
            return;
        }

        MainActivity.getInstance(fragment.view.getContext()).onBackPressed();
    }
}
