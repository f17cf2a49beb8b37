/*
 * Checks IdentifyGamePresenter.computeScore against elapsed time: a right answer 10 s in scores
 * about 500 and a wrong one half that, while past 35 s fixed floors of 60 and 30 apply.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import static org.junit.Assert.assertEquals;

import com.telnovo.full.models.adunits.IdentifyGameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdentifyGamePresenterTest {

    @Test
    public void theScoreFallsWithTimeAndHalvesForAWrongAnswer() {
        IdentifyGamePresenter presenter = new IdentifyGamePresenter(new IdentifyGameView() {
            @Override public void showGame(List<IdentifyGameData> games) { }
            @Override public void createPresenter() { }
        });
        long now = System.currentTimeMillis();

        // The delta of 2 absorbs the few milliseconds that pass between reading now and scoring.
        assertEquals(500, presenter.computeScore(now - 10_000, true), 2);
        assertEquals(250, presenter.computeScore(now - 10_000, false), 2);
        // past the 35 s the game allows, a floor score is given
        assertEquals(60, presenter.computeScore(now - 40_000, true));
        assertEquals(30, presenter.computeScore(now - 40_000, false));
    }
}
