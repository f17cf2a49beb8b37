// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IANativeUIController$2: the video events listener
// of a native video ad; the video starting is the impression, a tap on it a video asset click.
package com.fyber.inneractive.sdk.ui;

import com.fyber.inneractive.sdk.renderer.NativeAssetType;
import com.fyber.inneractive.sdk.video.controllers.NativeVideoController;

public class IANativeUIController$2 implements NativeVideoController.Listener {
    final IANativeUIController controller;

    public IANativeUIController$2(IANativeUIController controller) {
        this.controller = controller;
    }

    @Override
    public void onVideoStarted() {
        if (controller.listener != null) {
            controller.listener.trackImpression();
        }
    }

    @Override
    public void onVideoClicked() {
        if (controller.listener != null) {
            controller.listener.handleAssetClick(controller.context(), NativeAssetType.VIDEO);
        }
    }
}
