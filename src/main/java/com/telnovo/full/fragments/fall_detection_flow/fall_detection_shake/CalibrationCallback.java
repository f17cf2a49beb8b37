/*
 * Callback a view implements to learn that shake calibration has ended.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

public interface CalibrationCallback {
    void onCalibrationFinished();
}
