/*
 * Presenter for the permissions fix screen. It stores the view it was given and declares no
 * methods of its own.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues;

import com.telnovo.full.simple_stack.base.BasePresenter;

public class FallDetectPermissionsPresenter extends BasePresenter {

  FallDetectPermissionsView view;

  public FallDetectPermissionsPresenter(FallDetectPermissionsView view) {
    this.view = view;
  }

}
