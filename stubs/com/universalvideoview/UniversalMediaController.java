/*
 * Replacement for linsea's UniversalVideoView controller (not served): a plain control layer over
 * the video; a tap on it pauses or resumes the attached UniversalVideoView.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class UniversalMediaController extends FrameLayout {

    private MediaController.MediaPlayerControl player;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }
}
