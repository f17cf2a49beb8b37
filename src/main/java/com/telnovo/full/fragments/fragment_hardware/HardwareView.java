/*
 * Operations the hardware presenter drives on its screen: permission request, title, hardware
 * values, click wiring and interstitial.
 */
package com.telnovo.full.fragments.fragment_hardware;

import com.telnovo.full.simple_stack.base.BaseView;

public interface HardwareView extends BaseView {
    void requestCameraPermission();

    void showTitle();
    void showHardwareInfo();

    void setupClickListeners();
    void showInterstitial();
}
