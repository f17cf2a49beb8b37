package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues;

import com.telnovo.full.simple_stack.base.BaseView;

/**
 * Simple view that provide contract for permissions fragment
 */
public interface FallDetectPermissionsView extends BaseView {


}
