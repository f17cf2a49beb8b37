/*
 * Callback for the ffmpeg export run: each progress line is logged and passed to the presenter's
 * parser, a failure reports a fixed message through showErrorMessage, which also closes the
 * loading dialog, and success hands the presenter's output file path to onVideoSaved, which opens
 * the story screen.
 */
package com.telnovo.full.fragments.fragment_video;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.telnovo.full.utils.DebugLog;

class VideoLogHandler extends ExecuteBinaryResponseHandler {
    final VideoPresenter presenter;

    VideoLogHandler(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        DebugLog.debug("devTest", "onProgress: " + message);
        presenter.parseProgress(message);
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        DebugLog.debug("devTest", "onFailure: " + message);
        presenter.view.showErrorMessage("An error occured!");
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        DebugLog.debug("devTest", "onSuccess message: " + message);
        presenter.view.onVideoSaved(presenter.getOutputFile().getAbsolutePath());
    }
}
