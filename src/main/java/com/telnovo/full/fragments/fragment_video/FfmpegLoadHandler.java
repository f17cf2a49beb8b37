/*
 * Receives the result of loading the ffmpeg binary and passes it to the presenter's view: failure
 * leads to the not-supported dialog, while success lets the fragment start its video flow.
 */
package com.telnovo.full.fragments.fragment_video;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.telnovo.full.utils.DebugLog;

class FfmpegLoadHandler extends LoadBinaryResponseHandler {
    final VideoPresenter presenter;

    FfmpegLoadHandler(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.onFfmpegNotSupported();
    }

    @Override
    public void onSuccess() {
        DebugLog.debug("VideoPresenter", "ffmpeg : correct Loaded");
        presenter.view.onFfmpegLoaded();
    }
}
