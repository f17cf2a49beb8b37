/*
 * Navigation key for the score screen. create() returns a new AutoValue_ScreenScoreKey, and
 * createFragment() builds one ScreenScoreFragment per key instance and returns that same fragment
 * on later calls.
 */
package com.telnovo.full.fragments.fragment_screen_score.screen_score_key;

import com.telnovo.full.fragments.fragment_screen_score.ScreenScoreFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

public abstract class ScreenScoreKey extends BaseKey {

    private ScreenScoreFragment fragment;

    public static ScreenScoreKey create() {
        return new AutoValue_ScreenScoreKey();
    }

    @Override
    public BaseFragment createFragment() {
        // Lazy creation means arguments set on the returned fragment stay in place for later
        // callers.
        if (fragment == null) {
            fragment = new ScreenScoreFragment();
        }
        return fragment;
    }
}
