// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeVideoController: plays a native video ad
// in its NativeVideoView (the placeholder): play tells the listener the video started, a tap on a
// clickable video is a video click.
package com.fyber.inneractive.sdk.video.controllers;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.video.VideoAdModel;
import com.fyber.inneractive.sdk.video.views.NativeVideoView;

public class NativeVideoController {
    private final VideoAdModel model;
    private final NativeVideoView view;
    private final boolean clickable;
    private Listener listener;
    private boolean playing;
    private boolean collapsed;

    public NativeVideoController(VideoAdModel model, NativeVideoView view, IAConfigManager.UnitConfig unitConfig,
                                 boolean clickable, boolean overlayOutside) {
        this.model = model;
        this.view = view;
        this.clickable = clickable;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void prepare() {
        view.setClickable(clickable);
        if (clickable) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVideoClicked();
                }
            });
        }
    }

    public void play(int positionMs) {
        playing = true;
        if (listener != null) {
            listener.onVideoStarted();
        }
    }

    public void pause() {
        playing = false;
    }

    public void onCollapse() {
        collapsed = true;
    }

    /** Video events for the native UI controller. */
    public interface Listener {
        void onVideoStarted();

        void onVideoClicked();
    }
}
