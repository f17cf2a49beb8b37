/*
 * Navigation key for the video recorder screen: create() builds a key, and createFragment() turns
 * that key into its fragment.
 */
package com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_video_recorder.VideoRecFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class VideoRecorderKey extends BaseKey {
    private VideoRecFragment fragment;

    public static VideoRecorderKey create() {
        return new AutoValue_VideoRecorderKey();
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment is built on the first call and cached in the key, so every later call on
        // the same key object returns that same instance.
        if(fragment==null)
        {
            fragment = new VideoRecFragment();
        }

        return fragment;
    }

}
