/*
 * Screen callbacks for the video page: ffmpeg loading, showing the video or a blank frame,
 * extraction progress and finish, the blur result, saving the edited video, and error reports from
 * each step.
 */
package com.telnovo.full.fragments.fragment_video;

import android.graphics.Bitmap;
import android.net.Uri;

import com.telnovo.full.simple_stack.base.BaseView;

public interface VideoView extends BaseView {

    void onFfmpegNotSupported();

    void onFfmpegLoaded();

    void onAnalysisFailed();

    void showVideo(Uri videoUri);

    void onExtractProgress(String status);

    void showResult(int blurValue);

    void showErrorMessage(String message);

    void showBitmap(Bitmap bitmap);

    void onVideoSaved(String info);

    void showVideoError(String msg);

    void onExtractFailed(String message);

    void showCommandError(String errorMsg);

    void onExtractFinished();

    void onError();
}
