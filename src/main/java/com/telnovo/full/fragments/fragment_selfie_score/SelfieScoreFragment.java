/*
 * Shows the score for a captured selfie and handles the next step: share, retake or move on.
 * createPresenter builds a SelfieScorePresenter that reads the arguments, derives the score and
 * calls back showScore. showScore loads the photo, sets the number, tip and color, and hands a
 * ScoreData row to the presenter for saving. initContent wires the button listeners, starts the
 * like animation, requests ads and refreshes the next-button label. The share listeners read
 * clickEnabled and call blockShareTaps, so the fragment and those listeners share that flag.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.bitmap.SocialMediaFragment;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.LottieUtils;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;

import java.util.Date;

import me.grantland.widget.AutofitTextView;

public class SelfieScoreFragment extends SocialMediaFragment implements SelfieScoreView {

    ImageView userImage;
    AutofitTextView imageSharpnessScore;
    View fbBtn;
    View instaBtn;
    AutofitTextView reTake;
    AutofitTextView nextTest;
    AutofitTextView tipTxt;
    LottieAnimationView likeLottiView;
    RelativeLayout selfieAd;

    /**
     * Created in createPresenter; the click listeners and UserImageTarget reach it directly, so it
     * has to exist before views get clicks or the image load completes.
     */
    SelfieScorePresenter presenter;
    // blocks the share buttons for a short while after a tap
    boolean clickEnabled = true;

    /**
     * Turns clickEnabled off and posts a task that turns it back on after 1500 ms, so repeat taps
     * on either share button within that window are ignored. The no-argument Handler uses the
     * calling thread's looper, which for click callbacks is the main thread.
     */
    void blockShareTaps() {
        clickEnabled = false;

        new Handler().postDelayed(() ->
                clickEnabled = true, 1500);
    }

    private void setupClickListeners() {
        fbBtn.setOnClickListener(new FbClickListener(this));
        instaBtn.setOnClickListener(new InstaClickListener(this));
        reTake.setOnClickListener(new ReTakeClickListener(this));
        // If the lead test tracker reports another test, this logs a next event, resets history to
        // the home key and opens video capture; otherwise it only resets history to home. In both
        // cases the second test is then marked done.
        nextTest.setOnClickListener(view -> {
            App.logGoal(App.getStringRes(R.string.walkme_finished_test),
                    App.getStringRes(R.string.walkme_test_name), getScreenName());
            if (MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().hasNextTest()) {
                App.logEvent(context.getResources().getString(R.string.ga_sc_selfie_score),
                        context.getString(R.string.ga_action_share),
                        context.getString(R.string.ga_action_next),
                        context.getString(R.string.ga_label_results));
                MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
                MainActivity.getInstance(rootView.getContext()).openVideoCapture();
            } else {
                MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
            }
            MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setSecondTestDone(true);
        });
    }

    @Override
    public void onShareError() {
        // Only toasts while attached, because the toast uses rootView's context.
        if (isAdded())
            Toast.makeText(rootView.getContext(), "Error sharing image", Toast.LENGTH_LONG).show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_selfie_score);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfie_score;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public String getAnalyticsCategory() {
        return getResources().getString(R.string.ga_action_selfie);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending score insert so its result callbacks are dropped once the fragment
        // is destroyed.
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation plays on every resume and is cancelled on stop; the null checks cover
        // calls made while the view field is not yet bound.
        if (likeLottiView != null) {
            likeLottiView.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (likeLottiView != null) {
            likeLottiView.cancelAnimation();
        }
    }

    /**
     * Asks the presenter for the color band; for example, 70 falls in the 51 to 75 band and gets
     * selfie_score_medium.
     */
    private void applyScoreColor(int finalScore) {
        int colorId = presenter.getColorResId(finalScore);
        imageSharpnessScore.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Sets the tip text and also returns it as a string, so showScore can store the same tip with
     * the score.
     */
    private String applyTip(int finalScore) {
        int stringId = presenter.getTipResId(finalScore);
        tipTxt.setText(stringId);
        return getString(stringId);
    }

    @Override
    public void createPresenter() {
        presenter = new SelfieScorePresenter(this);
        presenter.loadArguments(getArguments());
    }

    @Override
    public void updateNextButton() {
        if (isAdded()) {
            // Uses the same tracker check as the next button's click handler, so the label (next
            // test or finish) matches the branch a tap will take.
            if (MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().hasNextTest())
                nextTest.setText(context.getString(R.string.next_test));
            else {
                nextTest.setText(context.getString(R.string.finish));
            }
        }
    }

    @Override
    public void shareSelfie(Bitmap bitmap) {
        if (isAdded()) {
            shareSelfieWithPermission(bitmap);
        }
    }

    @Override
    public void shareImage(Bitmap bitmap) {
        if (isAdded())
            shareBitmapWithStoragePermission(rootView.getContext(), bitmap);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setupClickListeners();
        LottieUtils.setupAnimation(likeLottiView, "like", true);
        updateShareIcon(fbBtn, instaBtn);
        AdManager.getInstance().showInterstitial(rootView.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null);
        AdManager.getInstance().showAd(rootView.getContext(), new AdConfig(AdManager.AdName.HOME_1, selfieAd, null));
        // Runs after the listeners are set, so the label reflects the tracker state when the
        // screen is set up.
        presenter.refreshNextButton();
    }

    @Override
    public void showScore(String filePath, int score) {
        // Loads from the presenter's file path. UserImageTarget shows the bitmap and also stores
        // it in the presenter, and the share actions send the bitmap held there, which is set only
        // by this load.
        GlideHelper.with(rootView.getContext()).asBitmap().load(presenter.getFilePath())
                .into(new UserImageTarget(this, userImage));

        imageSharpnessScore.setText(score + "");
        String tip = applyTip(score);
        applyScoreColor(score);

        // Builds the history row from the selfie type, the shown score and tip, the file path, an
        // empty string and the current time, then hands it to the presenter for an asynchronous
        // insert.
        ScoreData scoreData = new ScoreData(ScoreType.SELFIE.getValue(), score, tip, presenter.getFilePath(), "", new Date(System.currentTimeMillis()));
        presenter.saveScore(scoreData);
    }
}
