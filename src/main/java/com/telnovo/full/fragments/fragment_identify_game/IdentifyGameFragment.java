/*
 * Runs one scratch-card trivia round. initContent shows a blocking loader and asks the presenter
 * for games; showGame picks one at random, starts the two image loads and fills in the question
 * and the four answer buttons. The load listeners raise loadedImageCount and call startScratch,
 * which builds the card once the count reaches two. Reaching the reveal threshold fades the
 * choices back in, and an answer click leads through a delayed runnable to showScoreScreen. The
 * helper classes in this package read and write the package-private fields here directly.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.fragments.fragment_screen_score.screen_score_key.ScreenScoreKey;
import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.models.adunits.QuizQuestion;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.GlideRequestBuilder;
import com.telnovo.full.utils.NetworkUtils;
import com.telnovo.full.views.TriviaButton;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import scratch.card.core.ScratchCardController;

/**
 * Scratch-card trivia screen. Both image loads must finish before scratching starts, and one
 * answer click leads to the score screen after a delay.
 */
public class IdentifyGameFragment extends BaseFragment implements IdentifyGameView {
    RelativeLayout scratchViewReveal;
    View scratchView;
    TriviaButton topStartChoice;
    TriviaButton topEndChoice;
    TriviaButton bottomStartChoice;
    TriviaButton bottomEndChoice;
    View triviaChoiceContainer;
    ImageView backgroundScratch;
    ImageView foregroundScratch;
    TextView tvGameQuestion;
    TextView scratchDescriptionTv;

    /**
     * Set by ScratchProgressListener when it starts the description fade, so that fade runs only
     * once per fragment instance.
     */
    boolean descriptionHidden = false;
    /**
     * Counts finished image loads, success or failure; startScratch acts at 2 and onDetach resets
     * it to 0.
     */
    int loadedImageCount;
    IdentifyGamePresenter presenter;
    private CustomNativeLoader loader;
    /**
     * Shared with ChoiceClickListener, which disables and marks these buttons by index.
     */
    TriviaButton[] choiceButtons;
    private ScratchCardController scratchCard;
    /**
     * Runs the delayed move to the score screen; it is created in initContent and cleared in
     * onDestroy.
     */
    Handler delayHandler;
    /**
     * Index of the right answer in choiceButtons, taken from the chosen game.
     */
    int correctIndex;
    private String backgroundUrl;
    /**
     * Used for timing the response of the user.
     */
    private long startTimeMillis;
    /**
     * Index of the clicked button, set by ChoiceClickListener before scoring.
     */
    int selectedIndex = 0;

    private boolean choicesShown;
    private Handler loadHandler;
    private String fullAnswer;
    private int questionIndex = 0;

    /**
     * Makes every answer button unclickable, so only the first choice counts.
     */
    final void disableChoices() {
        for (TriviaButton choiceButton : choiceButtons) {
            choiceButton.setClickable(false);
        }
    }

    /**
     * Scores the round and puts the score, the answer text and the image URL under the keys score,
     * fullAnswer and backgroundUrl for the score screen's fragment. It then replaces the history
     * with a home key before going to the score key.
     */
    final void showScoreScreen() {
        // Time counts from startTimeMillis, which initContent sets before the game loads.
        int score = presenter.computeScore(startTimeMillis, selectedIndex == correctIndex);

        ScreenScoreKey key = ScreenScoreKey.create();

        Bundle data = new Bundle();

        data.putInt("score", score);
        data.putString("fullAnswer", fullAnswer);
        data.putString("backgroundUrl", backgroundUrl);

        // The arguments are set on the fragment this key hands out.
        key.createFragment().setArguments(data);

        MainActivity.getInstance(view.getContext())
                .replaceHistory(HomeKey.create());
        MainActivity.getInstance(view.getContext())
                .goToKey(key);
    }

    /**
     * Gives each button its own listener carrying its index; showGame calls this after the button
     * texts are set.
     */
    private void bindChoiceClicks() {
        for (int i = 0; i < choiceButtons.length; i++) {
            choiceButtons[i].setOnClickListener(new ChoiceClickListener(this, i));
        }
    }

    /**
     * Called once per image load by the two listeners; only a call that finds the count at 2 or
     * more goes on to dismiss the loader, hide the choices and build the card.
     */
    final synchronized void startScratch() {
        // Both scratch image loads have to finish, loaded or failed, before the card can start.
        if (this.loadedImageCount < 2) {
            return;
        }

        choicesShown = true;

        // The loader dialog is only dismissed while the fragment is attached.
        if (isAdded()) {
            loader.dismiss();
        }

        // The choices fade out over 600 ms, and HideChoicesCallback then removes them from layout.
        YoYo.with(Techniques.FadeOut).onEnd(new HideChoicesCallback(this)).duration(600).playOn(triviaChoiceContainer);

        // This is the fraction of the surface that must be scratched: 0.2 in debug builds and 0.9
        // otherwise.
        double revealPercent = App.isDebugBuild ? 0.2 : 0.9;

        scratchCard = new ScratchCardController(view.getContext());
        scratchCard.setThresholdPercent(revealPercent);
        scratchCard.setTouchRadius(view.getContext(), 15);
        scratchCard.setFadeOnClear(true);
        scratchCard.setClearOnThresholdReached(true);

        // ShowChoicesRunnable, set as the completion callback, fades the answer buttons back in.
        scratchCard.setCompletionCallback(new ShowChoicesRunnable(this));

        scratchCard.attach(scratchView, scratchViewReveal);

        // The progress listener fades out the description text once more than 10 percent has been
        // scratched.
        scratchCard.setScratchValueChangedListener(new ScratchProgressListener(this));
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_trivia);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, view);
        // The order here fixes which answer each button shows: top start 0, top end 1, bottom
        // start 2, bottom end 3.
        this.choiceButtons = new TriviaButton[]{this.topStartChoice, this.topEndChoice, this.bottomStartChoice, this.bottomEndChoice};
    }

    @Override
    public void onDestroy() {
        // Pending runs on both handlers are dropped, so a queued score screen does not open after
        // destroy. The loader is then dismissed and the scratch card released.
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
            this.delayHandler = null;
        }

        if (this.loadHandler != null) {
            this.loadHandler.removeCallbacksAndMessages(null);
            this.loadHandler = null;
        }

        if (loader != null) {
            loader.dismiss();
        }

        if (scratchCard != null) {
            scratchCard.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void unregisterListeners() {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Resetting the count makes a new attachment wait again for two fresh image loads.
        loadedImageCount = 0;
    }


    @Override
    public void onPause() {
        // The scratch card follows the fragment's pause and resume.
        if (scratchCard != null) {
            scratchCard.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is hidden while this screen is resumed and shown again in onStop.
        MainActivity.getInstance(view.getContext()).findViewById(R.id.toolbar).setVisibility(View.GONE);

        if (scratchCard != null) {
            scratchCard.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        MainActivity.getInstance(view.getContext()).findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        if (loader != null) {
            loader.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identify_game;
    }

    /**
     * Returns a random number between min and max, inclusive.
     *
     * @return int random between min and max, inclusive.
     */
    public static int randomBetween(int min, int max) {
        // Example: min 0 and max 3 give nextInt(4) + 0, so a value from 0 to 3. A new Random is
        // made on each call.
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public void showGame(List<IdentifyGameData> games) {
        // Picks one game at random; an empty list gives nextInt(0), which throws
        // IllegalArgumentException.
        this.questionIndex = randomBetween(0, games.size() - 1);

        IdentifyGameData currentGame = games.get(questionIndex);

        this.correctIndex = games.get(questionIndex).getCorrect();

        // Kept for the score screen, which receives it in the bundle.
        this.backgroundUrl = currentGame.getImgForDpi();

        // Each load times out after 10 seconds and may use the memory cache; success and failure
        // both report to its listener, which is what moves startScratch along.
        GlideRequestBuilder<Drawable> backgroundRequest = GlideHelper.with(this).loadUrl(currentGame.getImgForDpi());
        backgroundRequest.timeout(10_000);
        backgroundRequest.skipMemoryCache(false);
        backgroundRequest.listener(new BackgroundLoadListener(this)).into(this.backgroundScratch);

        GlideRequestBuilder<Drawable> foregroundRequest = GlideHelper.with(this).loadUrl(currentGame.getImgBlurForDpi());
        foregroundRequest.timeout(10_000);
        foregroundRequest.skipMemoryCache(false);
        foregroundRequest.listener(new ForegroundLoadListener(this)).into(this.foregroundScratch);


        // Looks for the question in the device language and falls back to English; when several
        // entries match, the loop keeps the last one in the list.
        QuizQuestion question = null;

        for (QuizQuestion quizQuestion : games.get(questionIndex).getData()) {
            if (quizQuestion.getLang().equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                question = quizQuestion;
            }
        }

        if (question == null) {
            for (QuizQuestion quizQuestion : games.get(questionIndex).getData()) {
                if (quizQuestion.getLang().equalsIgnoreCase("en")) {
                    question = quizQuestion;
                }
            }
        }

        tvGameQuestion.setText(question.getQuestion());

        this.fullAnswer = question.getAnswer();

        // The answers list needs at least four entries, one per button, in the same order as
        // choiceButtons.
        for (int i = 0; i < choiceButtons.length; i++) {
            choiceButtons[i].setText(question.getAnswers().get(i));
        }

        bindChoiceClicks();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_screen_test_start));

        this.startTimeMillis = System.currentTimeMillis();

        delayHandler = new Handler();
        loader = new CustomNativeLoader(MainActivity.getInstance(view.getContext()));

        // The loader cannot be cancelled by the user; it stays up until startScratch, onStop or
        // onDestroy dismisses it.
        loader.setCancelable(false);

        if (isAdded()) {
            loader.show();
        }

        // Connectivity decides between a network fetch and the offline sample games.
        presenter.loadGame(NetworkUtils.isConnected(view.getContext()));

        loadHandler = new Handler();
    }

    @Override
    public void createPresenter() {
        // Creates the presenter only once and keeps it for the life of the fragment.
        if (presenter == null) {
            presenter = new IdentifyGamePresenter(this);
        }
    }
}
