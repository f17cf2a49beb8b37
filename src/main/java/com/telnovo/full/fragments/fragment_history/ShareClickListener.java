/*
 * Click handler for a row's share button. It passes the record it was built with to the adapter's
 * listener.
 */
package com.telnovo.full.fragments.fragment_history;

import android.view.View;

import com.telnovo.full.utils.database.ScoreData;

class ShareClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final ScoreData item;

    ShareClickListener(HistoryAdapter adapter, ScoreData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // There is no null check here, unlike ItemClickListener, so the adapter's listener must be
        // set.
        adapter.listener.onShareRequested(item);
    }
}
