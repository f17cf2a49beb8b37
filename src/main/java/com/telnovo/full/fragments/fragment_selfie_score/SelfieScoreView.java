/*
 * Callbacks the presenter uses to show the score, label the next button, share a bitmap or report
 * share errors.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.graphics.Bitmap;

import com.telnovo.full.simple_stack.base.BaseView;

public interface SelfieScoreView extends BaseView {
    void onShareError();

    void showScore(String path, int score);

    void updateNextButton();

    void shareSelfie(Bitmap resource);

    void shareImage(Bitmap resource);
}
