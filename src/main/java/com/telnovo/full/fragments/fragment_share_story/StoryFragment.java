/*
 * Story result screen: it shows the score, title, tip and looping playback of a recorded video,
 * and offers retake, next and share actions. initContent loads an ad, starts the like animation
 * and passes the fragment arguments to StoryPresenter. The presenter checks them and calls back
 * through StoryView to show the score, toggle the face row, play the video or report an error.
 * showScore also builds a ScoreData record and has the presenter store it. Both share listeners
 * use the clickAllowed flag and blockShareTaps, and each StoryView callback checks isAdded before
 * it touches views.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.bitmap.SocialMediaFragment;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.LottieUtils;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.Date;

import me.grantland.widget.AutofitTextView;

/**
 * Story Fragment UI
 */
public class StoryFragment extends SocialMediaFragment implements StoryView {

    /**
     * These view fields are package-private because StoryFragment_ViewBinding sets them when
     * bindViews runs and clears them to null on unbind.
     */
    ConstraintLayout userStory;

    UniversalVideoView videoView;

    UniversalMediaController media_controller;

    AutofitTextView titleScoreSharp;

    AutofitTextView tipTxt;

    AutofitTextView imageSharpnessScore;

    LottieAnimationView likeLottiView1;

    AutofitTextView reTake;

    AutofitTextView nextTest;

    View fbBtn;

    View instaBtn;

    LinearLayout contCamera;

    TextView cameraTxt;

    LinearLayout containerMic;

    TextView micTxt;

    LinearLayout containerSpeaker;

    TextView speakerTxt;

    LinearLayout containerFace;

    TextView faceTxt;

    RelativeLayout storyAd;


    /**
     * Set in createPresenter. The click listeners call it directly, so it must exist before
     * bindClickListeners runs.
     */
    StoryPresenter presenter;

    /**
     * One flag shared by the Facebook and Instagram listeners, so a tap on either button blocks
     * both.
     */
    boolean clickAllowed = true;

    // Blocks further share clicks for a short while
    final void blockShareTaps() {
        clickAllowed = false;

        // The no-argument Handler posts to the calling thread's looper. A tap at 0 ms keeps both
        // share buttons inert until about 1500 ms.
        new Handler().postDelayed(() -> {
            clickAllowed = true;
        }, 1500);
    }

    /**
     * Uses the same thresholds as the tip. For example, score 80 is above 75, so it gets the high
     * color.
     */
    private void tintScoreText(int score) {
        int colorId = presenter.getScoreColorRes(score);
        imageSharpnessScore.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Sets the tip on screen and returns the resolved text, so showScore can store the same tip
     * string in the ScoreData record.
     */
    private String showTipForScore(int score) {
       int tipId = presenter.getTipResId(score);
       tipTxt.setText(tipId);
       return getString(tipId);
    }

    private void bindClickListeners() {
        fbBtn.setOnClickListener(new ShareFacebookClickListener(this));
        instaBtn.setOnClickListener(new ShareInstagramClickListener(this));
        reTake.setOnClickListener(new RetakeClickListener(this));

        // Logs the goal first. If the tracker has another test, it resets history to home and then
        // opens the battery screen on top; otherwise it only resets to home.
        nextTest.setOnClickListener(view -> {
            App.logGoal(App.getStringRes(R.string.walkme_finished_test), App.getStringRes(R.string.walkme_test_name), getScreenName());

            if (MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().hasNextTest()) {
                App.logEvent(context.getResources().getString(R.string.ga_sc_story),
                        context.getString(R.string.ga_action_next), context.getString(R.string.ga_action_story), null);
                MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
                MainActivity.getInstance(rootView.getContext()).openBatteryScreen();
            } else {
                App.logEvent(context.getResources().getString(R.string.ga_sc_story),
                        context.getString(R.string.ga_action_next), context.getString(R.string.ga_action_story), null);
                MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
            }

            // Runs after navigation in both branches, so the third test is marked done whichever
            // label Next showed.
            MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setThirdTestDone(true);
        });
    }

    @Override
    public void hideFaceContainer() {
        if (isAdded()) {
            containerFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareError() {
        if (isAdded()) {
            Toast.makeText(rootView.getContext(), "Could'nt share story", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showRetrieveError() {
        if (isAdded()) {
            Toast.makeText(rootView.getContext(), "Could'nt retrieve story", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_story);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_story;
    }

    /**
     * Called each time the view is built, so the Next label follows the current hasNextTest state.
     */
    @Override
    protected void loadData() {
        presenter.refreshNextButton();
    }

    @Override
    protected void bindViews() {
        // ButterKnife.bind looks up StoryFragment_ViewBinding, which fills the view fields from
        // rootView.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public String getAnalyticsCategory() {
        return getResources().getString(R.string.ga_action_story);
    }

    @Override
    public void showFaceContainer() {
        if (isAdded()) {
            containerFace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against running when the views have been unbound and the fields are null.
        if (likeLottiView1 != null) {
            likeLottiView1.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (likeLottiView1 != null) {
            likeLottiView1.cancelAnimation();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new StoryPresenter(this);
    }

    @Override
    public void updateNextButtonText() {
        if (isAdded()) {
            // Uses the same hasNextTest check as the Next click handler, so the label ("next test"
            // or "finish") matches what the click will do.
            if (MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().hasNextTest()) {
                nextTest.setText(context.getString(R.string.next_test));
            } else {
                nextTest.setText(context.getString(R.string.finish));
            }
        }
    }

    @Override
    public void shareToInstagram(Uri uri) {
        if (isAdded()) {
            shareVideoWithStoragePermission(uri);
        }
    }

    @Override
    public void shareToFacebook(Uri uri) {
        if (isAdded()) {
            shareStoryVideo(uri, false);
        }
    }

    @Override
    public void playVideoFromPath(String videoPath) {
        if (isAdded()) {
            prepareVideo(Uri.parse(videoPath));
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        AdManager.getInstance().showAd(rootView.getContext(), new AdConfig(AdManager.AdName.HOME_1, storyAd, null));

        PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_story_test_start));
        LottieUtils.setupAnimation(likeLottiView1, "like", true);
        // Runs synchronously. The presenter can call showScore, showFaceContainer and
        // playVideoFromPath here before the click listeners are attached.
        presenter.handleArguments(getArguments());
        bindClickListeners();
        updateShareIcon(fbBtn, instaBtn);
    }

    /**
     * Called only from the prepared listener, so playback starts once the media is ready.
     */
    private void startVideo(int videoWidth, int videoHeight) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.getInstance(rootView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        videoView.start();
    }

    @Override
    public void showScore(int scoreInfo, int title) {
        if (isAdded()) {
            imageSharpnessScore.setText(scoreInfo + "");
            titleScoreSharp.setText(title);
            String tips = showTipForScore(scoreInfo);
            tintScoreText(scoreInfo);
            ScoreData scoreData = new ScoreData(ScoreType.STORY.getValue(), scoreInfo, tips, presenter.getVideoPath(), "", new Date(System.currentTimeMillis()));
            presenter.saveScore(scoreData);
        }
    }

    public void prepareVideo(Uri videoURI) {
        videoView.setVideoURI(videoURI);
        videoView.setMediaController(media_controller);

        videoView.setOnPreparedListener(mp -> {
            // Looping makes the recorded story replay until the screen stops it.
            mp.setLooping(true);
            mp.setOnVideoSizeChangedListener((mp1, width1, height) -> {
                MediaController mediaController = new MediaController(rootView.getContext());
                mediaController.setAnchorView(videoView);
            });
            startVideo(mp.getVideoWidth(), mp.getVideoHeight());
        });
    }
}
