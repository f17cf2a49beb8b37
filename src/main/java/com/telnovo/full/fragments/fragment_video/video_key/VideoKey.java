/*
 * Navigation key for the video screen. create returns the AutoValue_VideoKey subclass, and
 * createFragment builds a VideoFragment on the first call and returns that same instance
 * afterwards, so arguments set on it stay in place.
 */
package com.telnovo.full.fragments.fragment_video.video_key;

import com.telnovo.full.fragments.fragment_video.VideoFragment;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BaseFragment;

public abstract class VideoKey extends BaseKey {
    private VideoFragment fragment;

    public static VideoKey create() {
        return new AutoValue_VideoKey();
    }
    @Override
    public BaseFragment createFragment() {
        if (fragment == null){
            fragment = new VideoFragment();
        }
        return fragment;
    }
}
