package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import com.telnovo.full.simple_stack.base.BaseView;

/**
 * View contract for the fall detection result screen
 */
public interface FallDetectResultView extends BaseView {


}
