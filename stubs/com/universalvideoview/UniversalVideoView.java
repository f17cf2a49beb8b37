/*
 * Replacement for linsea's UniversalVideoView (not served): a MediaPlayer-backed video view; the
 * platform VideoView does the playing (setVideoURI, start, seekTo, getDuration, prepared and
 * completion listeners), and a UniversalMediaController can be attached.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        if (controller != null) controller.setMediaPlayer(this);
    }
}
