/*
 * Loads the trivia games for the view and scores an answer. With a connection it fetches the list
 * off the main thread and hands it to showGame; without one it passes built-in samples at once.
 * computeScore turns the time taken and whether the answer was right into a star count.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import com.telnovo.full.App;
import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.errors.ErrorParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IdentifyGamePresenter extends BasePresenter {

    IdentifyGameView view;

    public IdentifyGamePresenter(IdentifyGameView view) {
        this.view = view;
    }

    public void loadGame(boolean shouldFetchFromNetwork) {
        if (shouldFetchFromNetwork) {
            // The subscription is held in disposable. Results arrive on the main thread because
            // showGame touches views, and failures go to GameLoadErrorListener.
            disposable = App.getAppContext().getDataManager()
                    .fetchGame("https://assets.example/young/game.json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(games -> view.showGame(games), throwable -> {
                        new ErrorParser(throwable).parseError(new GameLoadErrorListener(this));
                    });

        } else {
            //Display an offline game.
            view.showGame(IdentifyGameData.createSamples());
        }
    }

    /**
     * Example: 5 s elapsed and a correct answer give 30000 ms left and 600 stars; a wrong answer
     * halves that to 15000 ms and 300 stars. The int cast applies to timeLeft before the division.
     * At 10 stars or fewer, which includes the negative values after 35 s, a correct answer gets
     * 60 and a wrong one 30.
     */
    int computeScore(final long startTimeMillis, boolean correct) {
        long elapsedTime = System.currentTimeMillis() - startTimeMillis;

        long timeLeft = 35000L - elapsedTime;

        // Half the score even if wrong.
        if (!correct) timeLeft = timeLeft / 2;

        int stars = (int) timeLeft / 50;
        if (stars <= 10) {
            if (correct) stars = 60;
            else stars = 30;
        }

        return stars;
    }
}
