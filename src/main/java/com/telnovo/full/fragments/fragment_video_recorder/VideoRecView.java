/*
 * Callbacks that VideoRecPresenter makes on the recorder screen for the countdown, the start and
 * stop of capture, and a start that failed.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import java.io.File;

import com.telnovo.full.simple_stack.base.BaseView;

public interface VideoRecView extends BaseView {

    void showTimer(int second);

    void onRecordingStopped();

    void onRecordingStarted(File videoFile);

    void showError();
}
