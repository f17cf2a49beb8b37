/*
 * Navigation key for the selfie score screen. create() returns the generated AutoValue subclass,
 * and createFragment() makes one fragment per key instance and hands that same fragment back on
 * later calls.
 */
package com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_selfie_score.SelfieScoreFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

/**
 * Selfie Score Fragment Key implementation
 */
@AutoValue
public abstract class SelfieScoreKey extends BaseKey {

    private SelfieScoreFragment fragment;

    public static SelfieScoreKey create() {
        return new AutoValue_SelfieScoreKey();
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment is a plain field, not an AutoValue property, so AutoValue leaves it out of
        // equals and hashCode.
        if (fragment == null) {
            fragment = new SelfieScoreFragment();
        }
        return fragment;
    }
}
