/*
 * Binds and unbinds the history screen's views. The constructor looks up each required view by id
 * in the given root and assigns it to the fragment's fields, and unbind clears them again.
 */
package com.telnovo.full.fragments.fragment_history;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment fragment;

    public HistoryFragment_ViewBinding(HistoryFragment fragment, View source) {
        this.fragment = fragment;

        // Each required lookup fails if the id is missing from the layout or the view has the
        // wrong type, so the layout must contain all four.
        fragment.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rvHistoryList, "field 'rvHistoryList'", RecyclerView.class);
        fragment.goBackBtn = Utils.findRequiredView(source, R.id.goBackBtn, "field 'goBackBtn'");
        fragment.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tvNoHistory, "field 'tvNoHistory'", TextView.class);
        fragment.historyContainer = Utils.findRequiredViewAsType(source, R.id.historyContainer, "field 'historyContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HistoryFragment fragment = this.fragment;
        // unbind may only run once. A second call throws because the fragment reference has
        // already been cleared.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulling the fields drops the fragment's references to views that are no longer in use.
        fragment.rvHistoryList = null;
        fragment.goBackBtn = null;
        fragment.tvNoHistory = null;
        fragment.historyContainer = null;
    }
}
