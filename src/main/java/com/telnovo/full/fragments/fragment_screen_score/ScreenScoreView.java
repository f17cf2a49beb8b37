/*
 * Callbacks the presenter uses to update the score screen. The three game slot methods take an
 * ImageLink, and the ad listeners pass null when their ad fails.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.simple_stack.base.BaseView;

public interface ScreenScoreView extends BaseView {
    void showGameOne(ImageLink link);
    void showGameTwo(ImageLink link);
    void showGameThree(ImageLink link);
    void hideGamesIfNoneLeft();
    void showSaveResult(boolean success);
    void showScore(String score);
    void animateProgress(long animationSpeed, long score, int color);
    void showNextTestLabel();
    void showScoreAd();
}
