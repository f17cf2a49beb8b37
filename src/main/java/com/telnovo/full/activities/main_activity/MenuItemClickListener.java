/*
 * Forwards a click on a menu row to the adapter's item listener together with the MainMenuItem
 * that row was bound to.
 */
package com.telnovo.full.activities.main_activity;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final MainMenuAdapter adapter;
    final MainMenuItem item;

    MenuItemClickListener(MainMenuAdapter adapter, MainMenuItem item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The adapter's listener field is read at click time, so whichever listener the adapter
        // holds then is the one notified.
        this.adapter.listener.onMenuItemClick(item);
    }
}
