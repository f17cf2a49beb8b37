/*
 * Rebinds every row of its adapter; AppIconAdapter posts it 500 ms after a five-app removal.
 */
package com.telnovo.full.fragments.fragment_battery;

class IconRefreshTask implements Runnable {

    final AppIconAdapter adapter;

    IconRefreshTask(AppIconAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
