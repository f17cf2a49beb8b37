/*
 * Presenter for the start screen. It keeps only the view reference passed to its constructor.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start;

import com.telnovo.full.simple_stack.base.BasePresenter;

public class FallDetectStartPresenter extends BasePresenter {

    StartCalibrationView view;

    public FallDetectStartPresenter(StartCalibrationView view) {
        this.view = view;
    }
}
