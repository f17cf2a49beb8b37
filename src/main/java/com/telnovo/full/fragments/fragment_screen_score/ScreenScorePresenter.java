/*
 * Drives the score screen: it requests the three game icon ads, stores a score record and chooses
 * the score that is displayed. Each icon request pairs an ad name with its own listener, and that
 * listener reports back through the view field. The database insert runs on the io scheduler and
 * delivers its result on the main thread. dispose cancels only the subscription of the most recent
 * insert.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import android.content.Context;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScreenScorePresenter extends BasePresenter implements ScreenScoreContract{

    private Disposable disposable;
    /**
     * Package-private so the game ad listeners can call the view directly.
     */
    ScreenScoreView view;

    public ScreenScorePresenter(ScreenScoreView view) {
        this.view = view;
    }

    public void loadGameOneAd(final Context context) {
        final AdConfig adConfig = new AdConfig(AdManager.AdName.GAME_ICON_1, null, new GameOneAdListener(this));
        AdManager.getInstance().showAd(context, adConfig);
    }

    public void loadGameTwoAd(final Context context) {
        final AdConfig adConfig = new AdConfig(AdManager.AdName.GAME_ICON_2, null, new GameTwoAdListener(this));
        AdManager.getInstance().showAd(context, adConfig);
    }

    public void loadGameThreeAd(final Context context) {
        final AdConfig adConfig = new AdConfig(AdManager.AdName.GAME_ICON_3, null, new GameThreeAdListener(this));
        AdManager.getInstance().showAd(context, adConfig);
    }

    public void hideGamesIfNoneLeft() {
        view.hideGamesIfNoneLeft();
    }

    public void saveScore(ScoreData scoreData) {
        // Each call overwrites disposable, so an earlier insert that is still running can no
        // longer be cancelled by dispose.
        disposable = App.getAppContext().getScoreDatabase().scoreDao().insert(scoreData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameId -> {
                    view.showSaveResult(true);
                    DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted success");

                }, throwable -> {
                    view.showSaveResult(false);
                    DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted fail");
                });
    }

    public void showDensityScore() {
        final int density = com.telnovo.full.utils.config.DeviceInfo.getScreenDensity();
        final int score;
        if (density == 0) {
            // no measured value: show a random score in the 250..550 range without the progress animation
            score = AdManager.randomBetween(250,550);
            view.showScore(String.valueOf(score));
        } else {
            // A measured density is shown unchanged; for example, 420 displays "420" and animates
            // the bar toward 420, with 600 as the animation speed.
            score = density;
            view.showScore(String.valueOf(score));
            view.animateProgress(600, score, R.color.taken_storage_prog_bar);
        }
    }

    public void showScoreAd() {
        view.showScoreAd();
    }

    public void showNextTestLabel() {

        view.showNextTestLabel();
    }

    /**
     * Does nothing if saveScore was never called.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
