/*
 * Callback for the ffmpeg frame-extraction run behind the score: progress lines go both to the
 * presenter's parser and to the view, and failure goes to onExtractFailed, which records a 0 score
 * and unlocks confirm. Success starts the presenter's analysis and then notifies the view; onStart
 * and onFinish only defer to the base class.
 */
package com.telnovo.full.fragments.fragment_video;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.telnovo.full.utils.DebugLog;

class VideoProcessHandler extends ExecuteBinaryResponseHandler {
    final VideoPresenter presenter;

    VideoProcessHandler(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        presenter.parseProgress(message);
        presenter.view.onExtractProgress(message);
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        presenter.view.onExtractFailed(message);
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        DebugLog.debug("VideoPresenter", "=======PROGRESS======== On Finish");
        DebugLog.debug("VideoPresenter", "=======Proccess======== On Start");
        presenter.startAnalysis();
        presenter.view.onExtractFinished();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
