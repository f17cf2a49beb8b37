/*
 * Presenter for the story screen. It reads the recorded video path, score and face flag from the
 * fragment arguments, then drives StoryView to show the face row, score, title and video, or a
 * retrieve error. It picks the tip and color resources the fragment asks for, and turns the video
 * path into a FileProvider content Uri for sharing. It also inserts score records into the app's
 * score database on an IO thread.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.UriUtils;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Story Fragment Presenter
 */
public class StoryPresenter extends BasePresenter {

    private StoryView view;
    /**
     * An empty path means no video was passed. The share methods check this before building a Uri.
     */
    private String videoPath = "";
    /**
     * -1 means no score was passed. restoreState treats it as missing.
     */
    private int storyScore = -1;
    private boolean faceDetect = false;

    private Disposable subscription;

    public StoryPresenter(StoryView view) {
        this.view = view;
    }

    private void restoreState(Bundle arguments) {
        videoPath = arguments.getString("finalVidKey", "");
        storyScore = arguments.getInt("storyScoreKey", -1);
        faceDetect = arguments.getBoolean("videoParamFaceDetectKey", false);

        // Needs both a path and a score of 0 or more. For example, score 0 with a path still
        // displays, but a missing score (-1) shows the retrieve error.
        if (videoPath.length() > 0 && storyScore > -1) {
            updateFaceVisibility(faceDetect);
            showScoreTitle(storyScore);
            view.playVideoFromPath(videoPath);
        } else {
            view.showRetrieveError();
        }
    }

    private void showScoreTitle(int scoreInfo) {
        int resource = 0;

        // Scores 0–60 get your_story_title, 61–89 get great_story, and anything else, including
        // above 89, gets amazing_story.
        if (scoreInfo >= 0 && scoreInfo <= 60) {
            resource = R.string.your_story_title;
        } else if (scoreInfo > 60 && scoreInfo <= 89) {
            resource = R.string.great_story;
        } else {
            resource = R.string.amazing_story;
        }

        view.showScore(scoreInfo, resource);
    }

    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            restoreState(arguments);
        } else {
            view.showRetrieveError();
        }
    }

    public void refreshNextButton() {
        view.updateNextButtonText();
    }

    public void shareToFacebook() {
        if (!videoPath.isEmpty()) {
            File videoFile = new File(videoPath);
            // The file must sit under a path configured for this FileProvider authority, or
            // getUriForFile throws IllegalArgumentException. The context field comes from
            // BasePresenter.
            Uri videoUri = FileProvider.getUriForFile(context, UriUtils.AUTHORITY, videoFile);
            view.shareToFacebook(videoUri);
        } else {
            view.showShareError();
        }
    }

    public void shareToInstagram() {
        if (!videoPath.isEmpty()) {
            File videoFile = new File(videoPath);
            Uri videoUri = FileProvider.getUriForFile(context, UriUtils.AUTHORITY, videoFile);
            view.shareToInstagram(videoUri);
        } else {
            view.showShareError();
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    private void updateFaceVisibility(boolean faceDetect) {
        if (faceDetect) {
            view.showFaceContainer();
        } else {
            view.hideFaceContainer();
        }
    }

    public void saveScore(ScoreData scoreData) {
        // Each call replaces the stored subscription. Success and failure are only logged, and the
        // view is not told either way.
        subscription = App.getAppContext().getScoreDatabase()
                                          .scoreDao()
                                          .insert(scoreData)
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(insertId -> DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted success")
                                            , throwable -> DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted fail"));
    }

    public int getTipResId(int imageSharpnessScore) {
        // Tip thresholds: 50 or less, 51–75, above 75. These differ from the title bands, so 60
        // gets selfie_tip_2 but your_story_title.
        if (imageSharpnessScore <= 50) {
            return R.string.selfie_tip_1;
        } else if (imageSharpnessScore <= 75) {
            return R.string.selfie_tip_2;
        } else {
            return R.string.selfie_tip_3;
        }
    }

    public int getScoreColorRes(int imageSharpnessScore) {
        // Uses the same thresholds as getTipResId, so the tip and the score color always land in
        // the same band.
        if (imageSharpnessScore <= 50) {
            return R.color.selfie_score_low;
        } else if (imageSharpnessScore <= 75) {
            return R.color.selfie_score_medium;
        }

        return R.color.selfie_score_high;
    }
}
