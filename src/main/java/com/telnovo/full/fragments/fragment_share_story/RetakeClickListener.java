/*
 * Click handler for the story screen's retake button. While the fragment is attached, it logs an
 * analytics event for the story screen and replaces the top navigation key with a fresh video
 * recorder key so the user can record again.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key.VideoRecorderKey;

class RetakeClickListener implements View.OnClickListener {
    private final StoryFragment fragment;

    RetakeClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // After detach the fragment's context and root view can't be used, so a late click does
        // nothing.
        if (fragment.isAdded()) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_story), fragment.context.getString(R.string.ga_action_retake)
                    , fragment.context.getString(R.string.ga_action_story), null);
            MainActivity.getInstance(fragment.rootView.getContext()).replaceTopKey(VideoRecorderKey.create());
        }
    }
}
