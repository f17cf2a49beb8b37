/*
 * Delayed check that tells the adapter's listener the history is empty when only the header
 * placeholder row is left in the adapter's records.
 */
package com.telnovo.full.fragments.fragment_history;

class EmptyCheckRunnable implements Runnable {
    final HistoryAdapter adapter;

    EmptyCheckRunnable(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // A size of 1 means just the dummy header at index 0 remains, so 1 or fewer counts as
        // empty.
        if (adapter.records.size() <= 1) {
            adapter.listener.onListEmptied();
        }
    }
}
