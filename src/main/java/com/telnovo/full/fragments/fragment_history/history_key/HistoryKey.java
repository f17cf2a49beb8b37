/*
 * A navigation key with no fields: create() returns an AutoValue_HistoryKey instance, and
 * createFragment() builds a new HistoryFragment on every call for the stack to display.
 */
package com.telnovo.full.fragments.fragment_history.history_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_history.HistoryFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class HistoryKey extends BaseKey {
    public static HistoryKey create() {
        return new AutoValue_HistoryKey();
    }

    @Override
    public BaseFragment createFragment() {
        return new HistoryFragment();
    }
}
