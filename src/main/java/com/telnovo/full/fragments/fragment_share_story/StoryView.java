/*
 * Callbacks that StoryPresenter uses to drive the story screen: showing the score and tip,
 * toggling the face row, playing the video, relabelling Next, sharing a content Uri and reporting
 * errors.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.net.Uri;

import com.telnovo.full.simple_stack.base.BaseView;

public interface StoryView extends BaseView {

    void hideFaceContainer();

    void showShareError();

    void showRetrieveError();

    void showScore(int scoreInfo, int title);

    void updateNextButtonText();

    void shareToInstagram(Uri uri);

    void shareToFacebook(Uri uri);

    void playVideoFromPath(String videoPath);

    void showFaceContainer();
}
