/*
 * Click handler for the junk-cleaning container that opens the cleaner app and then logs an
 * analytics event with the screen, action, category and ad label strings.
 */
package com.telnovo.full.fragments.fragment_storage;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;

class CleanJunkClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    CleanJunkClickListener(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click that arrives while the fragment is not attached is dropped before the fragment's
        // view or app is touched.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.app.openCleanerApp(fragment.view.getContext());
        App.logEvent(fragment.app.getResources().getString(R.string.ga_sc_storage), fragment.app
                .getString(R.string.ga_action_booster), fragment.app.getString(R.string.ga_ev_cat_storage), fragment.app
                .getString(R.string.ga_ev_label_storage_ad));
    }
}
