/*
 * Presenter for the result screen. It holds the view passed at construction and declares no
 * methods of its own.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import com.telnovo.full.simple_stack.base.BasePresenter;

public class FallDetectResultPresenter extends BasePresenter {

    FallDetectResultView view;

    public FallDetectResultPresenter(FallDetectResultView view) {
        this.view = view;
    }

}
