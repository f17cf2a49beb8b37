/*
 * A view contract for the camera screen that adds nothing to BaseView.
 */
package com.telnovo.full.fragments.test_cam_pathing;

import com.telnovo.full.simple_stack.base.BaseView;

public interface CameraScreenContract extends BaseView {

}
