/*
 * Navigation key for the story screen: create builds the key, and createFragment returns a
 * StoryFragment that is built on the first call and then cached on that key instance.
 */
package com.telnovo.full.fragments.fragment_share_story.story_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_share_story.StoryFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class StoryKey extends BaseKey {

    private StoryFragment fragment;

    public static StoryKey create() {
        return new AutoValue_StoryKey();
    }

    @Override
    public BaseFragment createFragment() {
        if (fragment == null) {
            fragment = new StoryFragment();
        }
        return fragment;
    }
}
