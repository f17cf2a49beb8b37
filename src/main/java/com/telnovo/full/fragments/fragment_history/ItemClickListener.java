/*
 * Click handler for a history row's thumbnail. It passes the record it was built with to the
 * adapter's listener.
 */
package com.telnovo.full.fragments.fragment_history;

import android.view.View;

import com.telnovo.full.utils.database.ScoreData;

class ItemClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final ScoreData item;

    ItemClickListener(HistoryAdapter adapter, ScoreData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, and nothing is done if it is null.
        if (adapter.listener != null) {
            adapter.listener.onItemClicked(item);
        }
    }
}
