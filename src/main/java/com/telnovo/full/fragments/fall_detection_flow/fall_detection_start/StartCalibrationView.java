/*
 * Empty marker type that the start fragment implements for its presenter.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start;

public interface StartCalibrationView {}
