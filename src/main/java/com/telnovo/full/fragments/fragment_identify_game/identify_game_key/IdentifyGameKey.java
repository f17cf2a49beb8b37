/*
 * Navigation key for the identify-game screen: create() returns the AutoValue implementation, and
 * createFragment() builds the screen's fragment the first time it is asked.
 */
package com.telnovo.full.fragments.fragment_identify_game.identify_game_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_identify_game.IdentifyGameFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class IdentifyGameKey extends BaseKey {

    /**
     * Cached fragment, so repeated createFragment() calls on one key instance return the same
     * object instead of a new one.
     */
    IdentifyGameFragment fragment;

    public static IdentifyGameKey create() {
        return new AutoValue_IdentifyGameKey();
    }

    @Override
    public BaseFragment createFragment() {
        if(fragment==null)
            fragment=new IdentifyGameFragment();

        return fragment;
    }
}
