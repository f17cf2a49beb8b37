/*
 * Contract a camera screen implements so its presenter can drive face detection, facing controls,
 * photo-saved callbacks, errors and progress.
 */
package com.telnovo.full.fragments.framgent_camera;

import com.telnovo.full.simple_stack.base.BaseView;

import java.io.File;

public interface CamView extends BaseView {
  void startFaceDetection();
  void updateFacingControls();
  void onPhotoSaved(File file);
  void showError();
  void showProgress();
  void hideProgress();
  void stopFaceDetection();
}
