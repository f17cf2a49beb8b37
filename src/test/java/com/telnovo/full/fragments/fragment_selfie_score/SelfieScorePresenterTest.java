/*
 * Checks how SelfieScorePresenter turns the blur measure in its arguments into the score it shows,
 * and which tip and colour resources it picks for a score. scoreFor builds a presenter on a view
 * that records only showScore. It feeds in the arguments the editor would pass and returns the
 * recorded score, or -1 if none was shown.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.telnovo.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfieScorePresenterTest {

    private static int scoreFor(int blurScore) {
        // A one-slot array lets the anonymous view store the score; -1 stays there if showScore is
        // never called.
        final int[] shown = {-1};
        SelfieScorePresenter presenter = new SelfieScorePresenter(new SelfieScoreView() {
            @Override public void onShareError() { }
            @Override public void showScore(String path, int score) { shown[0] = score; }
            @Override public void updateNextButton() { }
            @Override public void shareSelfie(Bitmap resource) { }
            @Override public void shareImage(Bitmap resource) { }
            @Override public void createPresenter() { }
        });
        Bundle arguments = new Bundle();
        arguments.putInt("blurScore", blurScore);
        arguments.putString("filePath", "/selfie.png");
        presenter.loadArguments(arguments);
        return shown[0];
    }

    @Test
    public void theBlurMeasureBecomesASharpnessScoreWithItsTipAndColour() {
        // A blur of 30 gives 70 and 0 gives 100, while 120 must still land between 20 and 40.
        assertEquals(70, scoreFor(30));
        assertEquals(100, scoreFor(0));
        int tooBlurred = scoreFor(120);
        assertTrue(tooBlurred >= 20 && tooBlurred <= 40);

        // A null view is enough because only the lookup methods are called. The cases pin the
        // edges: the tip changes after 50 and after 75, and the colour changes after 50 and by 76.
        SelfieScorePresenter presenter = new SelfieScorePresenter(null);
        assertEquals(R.string.selfie_tip_1, presenter.getTipResId(50));
        assertEquals(R.string.selfie_tip_2, presenter.getTipResId(75));
        assertEquals(R.string.selfie_tip_3, presenter.getTipResId(76));
        assertEquals(R.color.selfie_score_low, presenter.getColorResId(50));
        assertEquals(R.color.selfie_score_medium, presenter.getColorResId(51));
        assertEquals(R.color.selfie_score_high, presenter.getColorResId(76));
    }
}
