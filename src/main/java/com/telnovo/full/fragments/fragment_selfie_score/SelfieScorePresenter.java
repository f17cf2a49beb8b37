/*
 * Holds the state for the selfie score screen and answers the fragment's requests. loadArguments
 * reads the blur value, file path and face flag, turns the blur value into a score and pushes it
 * to the view. The view later hands back the loaded bitmap through setBitmap, and the share
 * methods pass that bitmap on. The tip and color mappings use the same bands, and saveScore keeps
 * the insert subscription so dispose can cancel it.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.database.ScoreData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class SelfieScorePresenter extends BasePresenter {

    private SelfieScoreView view;
    private int blurScore = 0;
    private String filePath = "";
    private boolean hasFace;
    private Disposable insertDisposable;
    private Bitmap bitmap;

    public SelfieScorePresenter(SelfieScoreView view) {
        this.view = view;
    }

    private int randomScore() {
        // nextInt(21) returns 0 to 20, so the result is 20 to 40 inclusive.
        return new Random().nextInt(21) + 20;
    }

    private void computeAndShowScore() {
        // A blur value of 100 or more gets a random low score, 0 maps to the top score of 100, and
        // anything else is inverted; for example, a blur of 30 shows as 70.
        if (blurScore >= 100) {
            blurScore = randomScore();
        } else if (blurScore == 0) {
            blurScore = 100;
        } else {
            blurScore = 100 - blurScore;
        }
        view.showScore(filePath, blurScore);
    }

    public void loadArguments(Bundle bundle) {
        // With a null bundle nothing is read and showScore is not called from here.
        if (bundle != null) {
            blurScore = bundle.getInt("blurScore", 0);
            filePath = bundle.getString("filePath", "");
            hasFace = bundle.getBoolean("selfieParamFaceDetectKey", false);
            computeAndShowScore();
        }
    }

    public void setBitmap(Bitmap resource) {
        bitmap = resource;
    }

    public void dispose() {
        if (insertDisposable != null) {
            insertDisposable.dispose();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void refreshNextButton() {
        view.updateNextButton();
    }

    public void onShareSelfie() {
        // An empty path, which is the default when the argument is absent, counts as nothing to
        // share and is reported as an error.
        if (!filePath.isEmpty()) {
            view.shareSelfie(bitmap);
        } else {
            view.onShareError();
        }
    }

    public void onShare() {
        if (!filePath.isEmpty()) {
            view.shareImage(bitmap);
        } else {
            view.onShareError();
        }
    }

    public void saveScore(ScoreData scoreData) {
        // Inserts on the io scheduler and observes on the main thread. Each call replaces the
        // stored Disposable, so dispose cancels only the latest insert.
        insertDisposable = App.getAppContext().getScoreDatabase().scoreDao().insert(scoreData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted success");
                }, error -> {
                    DebugLog.debug("ScreenScorePresenter", "onInsertScoreToDBCompleted fail");
                });
    }

    public int getTipResId(int score) {
        // Bands are 50 and below, 51 to 75, and above 75; getColorResId uses the same cut-offs, so
        // the tip and the color always agree.
        if (score <= 50) {
            return R.string.selfie_tip_1;
        } else if (score <= 75) {
            return R.string.selfie_tip_2;
        } else {
            return R.string.selfie_tip_3;
        }
    }

    public int getColorResId(int score) {
        if (score <= 50) {
            return R.color.selfie_score_low;
        } else if (score <= 75) {
            return R.color.selfie_score_medium;
        } else {
            return R.color.selfie_score_high;
        }
    }
}
