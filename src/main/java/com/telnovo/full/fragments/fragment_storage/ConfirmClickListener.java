/*
 * Click handler for the confirm view that follows the junk-cleaning handler's flow of opening the
 * cleaner app and logging the event, but uses the call-to-action label so the two entry points log
 * differently.
 */
package com.telnovo.full.fragments.fragment_storage;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;

class ConfirmClickListener implements View.OnClickListener {

    final StorageFragment fragment;

    ConfirmClickListener(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.app.openCleanerApp(fragment.view.getContext());
        App.logEvent(fragment.app.getResources().getString(R.string.ga_sc_storage), fragment.app
                        .getString(R.string.ga_action_booster), fragment.app.getString(R.string.ga_ev_cat_storage),
                fragment.app.getString(R.string.ga_ev_label_storage_cta));
    }
}
