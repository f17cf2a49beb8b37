// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveNativeVideoContentController: the
// video content of a native unit and the renderer it drives. The publisher's video callbacks
// aren't part of this app, so its video events go to the SDK's log.
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.util.IAlog;

public class InneractiveNativeVideoContentController implements InneractiveContentController {
    private final boolean overlayOutside;
    private Renderer controlledRenderer;

    public InneractiveNativeVideoContentController(boolean overlayOutside) {
        this.overlayOutside = overlayOutside;
    }

    public boolean isOverlayOutside() {
        return overlayOutside;
    }

    public void setControlledRenderer(Renderer renderer) {
        this.controlledRenderer = renderer;
    }

    public void onCompleted() {
        IAlog.verbose("native video completed");
    }

    public void onProgress(int totalMs, int positionMs) {
        IAlog.verbose("native video at " + positionMs + " of " + totalMs);
    }

    public void onPlayerError() {
        IAlog.verbose("native video player error");
    }

    /** What a native renderer does for its video. */
    public interface Renderer {
        void onVideoCompleted();

        void onVideoProgress(int totalMs, int positionMs);

        void onVideoError();

        void pauseVideo();

        void playVideo();

        void openFullscreen();

        boolean sendCompanionClick();
    }
}
