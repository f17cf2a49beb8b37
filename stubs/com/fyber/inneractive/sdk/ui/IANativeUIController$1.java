// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IANativeUIController$1: the click listener of a
// native ad's main image; a tap is a main-image asset click.
package com.fyber.inneractive.sdk.ui;

import android.view.View;

import com.fyber.inneractive.sdk.renderer.NativeAssetType;

public class IANativeUIController$1 implements View.OnClickListener {
    final IANativeUIController controller;

    public IANativeUIController$1(IANativeUIController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.listener != null) {
            controller.listener.handleAssetClick(view.getContext(), NativeAssetType.MAIN_IMAGE);
        }
    }
}
