/*
 * Plays the screen test through MainActivity. Home's button, or the full-test code from
 * SplashActivity, opens IdentifyGameFragment; the card is scratched, a choice is picked, and
 * ScreenScoreFragment shows and saves the score. The first test uses a local backend for the game
 * and the game icons and then shares the score card. The others run without it and get the bundled
 * game. Steps that finish on background threads are waited for with await, while main-thread work
 * is run with AppStarter.idle and frames. tearDown closes open permission requests and stops the
 * backend only when a test started one.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import static com.telnovo.full.fragments.Screens.answerPermissions;
import static com.telnovo.full.fragments.Screens.await;
import static com.telnovo.full.fragments.Screens.history;
import static com.telnovo.full.fragments.Screens.scratch;
import static com.telnovo.full.fragments.Screens.shown;
import static com.telnovo.full.fragments.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.fragment_screen_score.ScreenScoreFragment;
import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;
import com.telnovo.full.views.TriviaButton;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screen test as a user plays it: Home's entry or the full-test code, the game, its score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScreenTestTest {

    /**
     * Only the first test sets it; the others leave it null.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        Screens.closePermissionRequests();
        if (backend != null) {
            backend.stop();
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home's screen-test button, then the intro's Got it: the game screen. */
    private static IdentifyGameFragment openGame(MainActivity main) {
        // Assumes Home is shown, since it looks the button up in the current fragment's view.
        shown(main).getView().findViewById(R.id.testScreenBtn).performClick();
        AppStarter.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();
        return (IdentifyGameFragment) shown(main);
    }

    private static int background(TriviaButton button) {
        // Compares the drawable resource the background was made from, so a marked choice is
        // identified by its drawable id.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aRoundOfTheBackendsGameIsScratchedJudgedAndItsScoreSavedAndShared() throws Exception {
        Screens.forgetFileProviderRoots();
        backend = BackendServer.start();
        MainActivity main = AppStarter.start().get();

        // Both pictures of a game from the backend load, and the choices wait under the card
        IdentifyGameFragment game = openGame(main);
        await("the pictures load", () -> game.loadedImageCount == 2);
        // One request for the game file: loading both pictures doesn't fetch the game again.
        assertEquals(1, backend.received("/young/game.json").size());
        String question = game.tvGameQuestion.getText().toString();
        // Either question may come, so only the start is checked.
        assertTrue(question, question.startsWith("Which planet") || question.startsWith("Which animal"));
        AppStarter.frames(main);
        assertEquals(View.GONE, game.triviaChoiceContainer.getVisibility());

        // Scratching the card must hide its hint and bring up the choices once the frames and
        // queued work have run.
        scratch(game.scratchView);
        AppStarter.frames(main);
        AppStarter.idle();
        assertEquals(View.GONE, game.scratchDescriptionTv.getVisibility());
        assertEquals(View.VISIBLE, game.triviaChoiceContainer.getVisibility());

        // The right pick is marked and the choices lock; the score screen follows
        game.choiceButtons[game.correctIndex].performClick();
        assertEquals(R.drawable.trivia_choice_correct, background(game.choiceButtons[game.correctIndex]));
        // After one pick no choice stays clickable, so a second answer can't be given.
        for (TriviaButton choice : game.choiceButtons) {
            assertFalse(choice.isClickable());
        }
        // Three rounds of queued main-thread work are run before the score screen is read.
        AppStarter.idle();
        AppStarter.idle();
        AppStarter.idle();
        ScreenScoreFragment score = (ScreenScoreFragment) shown(main);
        View screen = score.getView();
        // The save runs off the main thread, so the history is awaited; its first record is the
        // only round played.
        await("the score is saved", () -> !history().isEmpty());
        ScoreData saved = history().get(0);
        assertEquals(ScoreType.SCREEN.getValue(), saved.getScoreTypeCode());
        assertEquals(String.valueOf(saved.getScore()), text(screen, R.id.yourGameScoreTv));
        assertEquals(main.getString(R.string.finish), text(screen, R.id.nextTest));

        // The three game icons of the placements, each opening its page
        await("the game icons load", () -> "Words".equals(text(screen, R.id.game_three_title_tv)));
        assertEquals("Puzzle", text(screen, R.id.game_one_title_tv));
        // Called once to empty the started intents, so the click's intent comes first.
        started();
        screen.findViewById(R.id.game_one_container).performClick();
        assertEquals(backend.baseUrl() + "pages/game_icon_1", started().get(0).getDataString());

        // Facebook's button (no Facebook app here): after the storage permission, the score card
        // goes to the share chooser
        screen.findViewById(R.id.fbBtn).performClick();
        // Waits until an activity has started, then grants the requested permissions, which must
        // include writing storage.
        await("the card is made", () -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        assertTrue(answerPermissions(true).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        Intent chooser = started().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Outside the full test, "Finish" leads home
        screen.findViewById(R.id.containerNextTest).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void inTheFullTestWithTheBackendDownTheBundledGameIsPlayedAndItsScoreLeadsToTheSelfieTest() {
        // The full test is requested through SplashActivity's push_intent_extra, set to
        // Feature.FULL_TEST.
        Intent code = new Intent(App.getInstance(), SplashActivity.class).putExtra("push_intent_extra", Feature.FULL_TEST);
        MainActivity main = AppStarter.start(code).get();
        // The intro dialog is dismissed with btnNeg, the same button Home's entry uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();

        // No backend: the game falls back to the bundled one
        IdentifyGameFragment game = (IdentifyGameFragment) shown(main);
        await("the bundled game shows", () -> game.tvGameQuestion.getText().toString().startsWith("What is the smallest species of monkey"));

        // A wrong pick is marked wrong and the right answer right
        game.choiceButtons[1].performClick();
        assertEquals(R.drawable.trivia_choice_incorrect, background(game.choiceButtons[1]));
        assertEquals(R.drawable.trivia_choice_correct, background(game.choiceButtons[0]));
        AppStarter.idle();
        AppStarter.idle();
        AppStarter.idle();
        View screen = shown(main).getView();
        int score = Integer.parseInt(text(screen, R.id.yourGameScoreTv));
        // A wrong answer's score depends on the elapsed time; 30 is the wrong-answer floor the
        // presenter test shows.
        assertTrue(String.valueOf(score), score >= 30 && score <= 350);

        // The next test of the full test is the selfie test (its intro first)
        assertEquals(main.getString(R.string.next_test), text(screen, R.id.nextTest));
        screen.findViewById(R.id.containerNextTest).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        PopupDialog intro = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        // The latest dialog's header identifies it as the selfie test's intro.
        assertEquals(main.getString(R.string.test_selfie_title), ((TextView) intro.findViewById(R.id.dialogHeader)).getText().toString());
    }

    @Test
    public void aRoundWhosePicturesFailToLoadStillStartsItsCard() {
        MainActivity main = AppStarter.start().get();
        IdentifyGameFragment game = openGame(main);
        // No backend runs here, so the bundled game loads its two pictures.
        await("the bundled game starts", () -> game.loadedImageCount == 2);
        AppStarter.frames(main);
        scratch(game.scratchView);
        AppStarter.frames(main);
        AppStarter.idle();
        assertEquals(View.VISIBLE, game.triviaChoiceContainer.getVisibility());

        // A round whose pictures can't be fetched (nothing answers at their address): the card
        // still starts, the choices going under it again
        IdentifyGameData round = IdentifyGameData.createSamples().get(0);
        round.setImg("https://127.0.0.1:9/picture.png");
        round.setImgBlur("https://127.0.0.1:9/blur.png");
        // Reset so the new round counts its own loads rather than the previous round's two.
        game.loadedImageCount = 0;
        game.showGame(Collections.singletonList(round));
        // The card is seen to start when the choices go back under it, even though neither picture
        // loaded.
        await("the card starts", () -> game.triviaChoiceContainer.getVisibility() == View.GONE);
    }
}
