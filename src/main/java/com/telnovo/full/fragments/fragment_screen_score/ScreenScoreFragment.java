/*
 * Result screen for a score saved as ScoreType.SCREEN. It reads the score, background URL and
 * answer text from its arguments, shows the score, saves it through the presenter and loads a
 * background image. Three game slots are filled through showGameOne, showGameTwo and
 * showGameThree; each one either loads a link's image or hides its slot, and the score row goes
 * away once all three are hidden. The share buttons build a score bitmap through the
 * SocialMediaFragment base behind a short tap lock, while retake and next-test navigate through
 * MainActivity. A delayed interstitial is posted on handler, and releaseViews cancels it.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.bitmap.SocialMediaFragment;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.fragments.fragment_home.home_key.HomeKey;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.GlideRequestBuilder;
import com.telnovo.full.utils.LottieUtils;
import com.telnovo.full.utils.NetworkUtils;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;
import com.telnovo.full.utils.utility_views.ImageLoadTask;

import java.util.Date;

public class ScreenScoreFragment extends SocialMediaFragment implements ScreenScoreView, View.OnClickListener {
    ScreenScorePresenter presenter;

    ImageView mainContainer;
    LottieAnimationView likeLottiView;
    View ramInfoGraphUsed;

    LinearLayout gamesContainerLl;
    RelativeLayout gameOneContainer;
    ImageView gameOneIv;
    TextView gameOneTitleTv;
    RelativeLayout gameTwoContainer;
    ImageView gameTwoIv;
    TextView gameTwoTitleTv;
    RelativeLayout gameThreeContainer;
    ImageView gameThreeIv;
    TextView gameThreeTitleTv;

    View btnShareFacebook;
    View btnShareInstagram;
    View containerReTake;
    View containerNextTest;
    TextView yourScreenScoreTv;
    TextView yourGameScoreTv;
    RelativeLayout scoreContainerRl;
    RelativeLayout scoreAd;

    TextView nextTest;
    TextView reTake;

    /**
     * Blocking progress dialog shown while a share bitmap is built; it is created in initContent
     * and dismissed in onStop.
     */
    CustomNativeLoader loader;
    /**
     * Score from the arguments, kept as text; it stays null when no arguments were passed.
     */
    String score;
    /**
     * Tap lock shared by both share buttons: onClick checks it, and blockShareTaps clears it.
     */
    boolean shareEnabled = true;
    private String backgroundUrl;
    private String fullAnswer;
    /**
     * Main-looper handler that carries the delayed interstitial; releaseViews sets it to null.
     */
    private Handler handler;

    // Blocks further share taps until the delayed runnable re-enables them
    private void blockShareTaps() {
        shareEnabled = false;
        // The lock lasts 1500 ms; new Handler() binds to the calling thread's looper, which is the
        // main thread when called from a click.
        new Handler().postDelayed(new EnableShareRunnable(this), 1500);
    }

    /**
     * All four buttons share onClick, which dispatches on the view id.
     */
    private void setupShareListeners() {
        btnShareFacebook.setOnClickListener(this);
        btnShareInstagram.setOnClickListener(this);
        containerReTake.setOnClickListener(this);
        containerNextTest.setOnClickListener(this);
    }

    private void shareOnFacebook() {
        // Runs only while the fragment is attached; the loader is shown first, and
        // FacebookShareCallback is passed as the callback for the bitmap built from fullAnswer
        // over backgroundUrl.
        if (this.isAdded()) {
            loader.show();
            createScoreBitmap(rootView.getContext(), fullAnswer, backgroundUrl, new FacebookShareCallback(this));
        }
    }

    private void shareOnInstagram() {
        // Skipped when the fragment has no context; otherwise it follows the same steps as the
        // Facebook share, with ShareBitmapCallback as the callback.
        if (getContext() != null) {
            loader.show();
            createScoreBitmap(rootView.getContext(), fullAnswer, backgroundUrl, new ShareBitmapCallback(this));
        }
    }

    private void loadBackground(String backgroundUrl) {
        GlideRequestBuilder<Drawable> glideRequestBuilder = GlideHelper.with(this)
                .loadUrl(backgroundUrl);
        // The load waits up to 10000 ms, and skipMemoryCache(false) keeps Glide's memory cache in
        // use, so a repeated URL can be served from memory.
        glideRequestBuilder.timeout(10000);
        glideRequestBuilder.skipMemoryCache(false);

        // ImageLoadListener is registered on the request before it targets mainContainer.
        glideRequestBuilder
                .listener(new ImageLoadListener(this))
                .into(mainContainer);
    }

    @Override
    public void hideGamesIfNoneLeft() {
        // The whole score row is hidden only when all three containers are GONE; for example, one
        // slot still VISIBLE keeps the row on screen.
        if(gameOneContainer.getVisibility() == View.GONE && gameTwoContainer.getVisibility() == View.GONE && gameThreeContainer.getVisibility() == View.GONE) {
            if(isAdded())
                scoreContainerRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void releaseViews() {
        // Removing all pending callbacks stops the 250 ms interstitial from firing after the views
        // are released; the null check lets a second call do nothing.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        // Read through context, so this needs the fragment's context to be set; onClick also uses
        // this name for the finished-test goal.
        return context.getResources().getString(R.string.ga_sc_screen_score);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_score;
    }

    @Override
    protected void loadData() {
        // The retake button always reads as play again; the next-test label is set through the
        // presenter, which calls back into showNextTestLabel.
        reTake.setText(getString(R.string.play_again));
        presenter.showNextTestLabel();


    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
        // Listeners are attached right after binding, because the four button fields are set only
        // once ButterKnife has run.
        setupShareListeners();
    }

    @Override
    public String getAnalyticsCategory() {
        return App.getStringRes(R.string.ga_action_score);
    }

    @Override
    public void showGameTwo(ImageLink link) {
        // A failed ad after the screen is gone has nothing to hide or load.
        if (link == null && !isAdded()) return;
        // A missing link hides the slot and lets the presenter hide the games row if none is left;
        // only a present link loads an image.
        if (link == null && isAdded()) {
            gameTwoContainer.setVisibility(View.GONE);
            presenter.hideGamesIfNoneLeft();
        } else {
            // The image at link.getImg() is loaded into gameTwoIv, with a GameTwoListener built
            // around this fragment and the link as the task's callback.
            final ImageLoadTask task = new ImageLoadTask(gameTwoIv, new GameTwoListener(this,link));
            task.execute(link.getImg());
        }

    }

    @Override
    public void showScoreAd() {
        // Shows the HOME_1 ad unit inside the scoreAd container through the shared AdManager
        // instance.
        AdConfig config = new AdConfig(AdManager.AdName.HOME_1, scoreAd, null);
        AdManager.getInstance().showAd(rootView.getContext(), config);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fbBtn:
                // Both share cases check the same lock, so a Facebook tap also blocks Instagram
                // taps for the next 1500 ms.
                if(shareEnabled) {
                    blockShareTaps();
                    shareOnFacebook();
                    // The share event is logged only when a share actually starts, not for taps
                    // that the lock swallows.
                    App.logEvent(context.getResources().getString(R.string.ga_sc_screen_score), context.getString(R.string.ga_action_share), context.getString(R.string.ga_sc_screen_score), getString(R.string.ga_label_facebook));
                }
                break;

            case R.id.instaBtn:
                if(shareEnabled) {
                    blockShareTaps();
                    shareOnInstagram();
                    App.logEvent(context.getResources().getString(R.string.ga_sc_screen_score), context.getString(R.string.ga_action_share), context.getString(R.string.ga_sc_screen_score), getString(R.string.ga_label_share_other));
                }
                break;

            case R.id.containerReTake:
                // Play again opens the game screen without any tap lock and logs a play-again
                // event each time.
                MainActivity.getInstance(rootView.getContext()).openScreenGame();
                App.logEvent(context.getResources().getString(R.string.ga_sc_screen_score), context.getString(R.string.ga_action_play_again), context.getString(R.string.ga_sc_screen_score), null);
                break;
            case R.id.containerNextTest:
                // The finished-test goal is logged on every next-test tap, before the branch.
                App.logGoal(App.getStringRes(R.string.walkme_finished_test),App.getStringRes(R.string.walkme_test_name) ,getScreenName());
                // With another test pending, history is reset to home and selfie capture is
                // opened, logged as play again; otherwise an exit is logged and history is reset
                // to home only.
                if (MainActivity.getInstance(rootView.getContext())
                        .getLeadTestTracker().hasNextTest()) {
                    MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
                    MainActivity.getInstance(rootView.getContext()).openSelfieCapture();
                    App.logEvent(context.getResources().getString(R.string.ga_sc_screen_score), context.getString(R.string.ga_action_play_again), context.getString(R.string.ga_sc_screen_score), null);
                } else {
                    App.logEvent(context.getResources().getString(R.string.ga_sc_screen_score), context.getString(R.string.ga_action_exit), context.getString(R.string.ga_sc_screen_score), null);
                    MainActivity.getInstance(rootView.getContext()).replaceHistory(HomeKey.create());
                }
                // Set after either branch, so a finish tap also records the first test as done.
                MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setFirstTestDone(true);
                break;
        }
    }

    @Override
    protected void unregisterListeners() {

    }
    @Override
    public void onDestroy() {
        // dispose() runs before super.onDestroy(), and the null check covers a destroy that
        // happens before createPresenter has run.
        if(presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the like animation each time the screen resumes; onStop cancels it.
        if(likeLottiView != null) {
            likeLottiView.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the share loader so it does not stay on screen while the fragment is stopped.
        if(loader != null) {
            loader.dismiss();
        }
        if(likeLottiView != null) {
            if(likeLottiView.isAnimating()) {
                likeLottiView.cancelAnimation();
            }
        }
    }

    @Override
    public void showGameThree(ImageLink link) {
        // A failed ad after the screen is gone has nothing to hide or load.
        if (link == null && !isAdded()) return;
        if (link == null && isAdded()) {
            gameThreeContainer.setVisibility(View.GONE);
            presenter.hideGamesIfNoneLeft();
        } else {
            final ImageLoadTask task = new ImageLoadTask(gameThreeIv, new GameThreeListener(this, link));
            task.execute(link.getImg());
        }

    }

    @Override
    public void createPresenter() {
        presenter = new ScreenScorePresenter(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        LottieUtils.setupAnimation(likeLottiView, "like", true);
        loader = new CustomNativeLoader(MainActivity.getInstance(rootView.getContext()));
        // The user cannot cancel the loader, so it stays until code dismisses it.
        loader.setCancelable(false);

        updateShareIcon(btnShareFacebook, btnShareInstagram);

        // Posted on the main looper to run 250 ms after content setup; releaseViews removes it if
        // the views are released first.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(()->  {
            AdManager.getInstance().showInterstitial(
                    rootView.getContext()
                    , AdManager.AdName.INTERSTITIAL_TEST
                    , true
                    , null);
        }, 250);

        // These loads start before the arguments are read, so the game slots and the score ad do
        // not depend on the arguments.
        presenter.loadGameOneAd(rootView.getContext());
        presenter.loadGameTwoAd(rootView.getContext());
        presenter.loadGameThreeAd(rootView.getContext());

        presenter.showDensityScore();
        presenter.showScoreAd();
        // Without arguments nothing is shown or saved, and score, backgroundUrl and fullAnswer
        // stay null.
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so score becomes "0" rather than null.
            score = String.valueOf(getArguments().getInt("score"));
            backgroundUrl = getArguments().getString("backgroundUrl");
            fullAnswer = getArguments().getString("fullAnswer");

            boolean isOnline = NetworkUtils.isConnected(rootView.getContext());
            String url;
            if (!isOnline) {
                // Bundled background used when there is no connection
                url = "android.resource://com.telnovo.full/2131230986";
            } else {
                url = backgroundUrl;
            }

            loadBackground(url);
            yourGameScoreTv.setText(score);

            // The score text is parsed back to an int, so "87" becomes 87; the record has three
            // empty text fields and the current time.
            ScoreData scoreData = new ScoreData(ScoreType.SCREEN.getValue(),
                    Integer.valueOf(score), "", "", "", new Date(System.currentTimeMillis()));

            presenter.saveScore(scoreData);

        }
    }

    @Override
    public void showSaveResult(boolean success) {
    }

    @Override
    public void showScore(String score) {
        // Appends the ppi suffix after a space, so a score of "401" shows as "401 " followed by
        // that string; it is skipped once the fragment is detached.
        if(isAdded())
            yourScreenScoreTv.setText(String.format("%s %s", score, getString(R.string.ppi_suffix)));
    }

    @Override
    public void showNextTestLabel() {
        // Ignored once detached; otherwise the label reads next test while the tracker has a test
        // pending and finish when it has none.
        if(isAdded()) {
            if (MainActivity.getInstance(rootView.getContext())
                    .getLeadTestTracker().hasNextTest()) {
                nextTest.setText(context.getString(R.string.next_test));
            } else {
                nextTest.setText(context.getString(R.string.finish));
            }
        }
    }

    @Override
    public void showGameOne(ImageLink link) {
        // A failed ad after the screen is gone has nothing to hide or load.
        if (link == null && !isAdded()) return;
        // Same rule as the other slots: a null link hides this container and asks the presenter to
        // hide the row if no slot is left.
        if (link == null && isAdded()) {
            gameOneContainer.setVisibility(View.GONE);
            presenter.hideGamesIfNoneLeft();
        } else {
            // The image at link.getImg() is loaded into gameOneIv, with a GameOneListener holding
            // this fragment and the link as its callback.
            final ImageLoadTask task = new ImageLoadTask(gameOneIv, new GameOneListener(this, link));
            task.execute(link.getImg());
        }
    }

    @Override
    public void animateProgress(long animationSpeed, long score, int color) {
        if(isAdded()) {
            // The cast requires ramInfoGraphUsed to sit inside a LinearLayout, because weight
            // exists only on LinearLayout params.
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ramInfoGraphUsed.getLayoutParams();
            // score becomes a float layout weight. Its share of the row depends on its siblings:
            // for example, weight 3 beside a total of 1 takes three quarters.
            params.weight = score;
            // Setting the params again requests a new layout, so the new weight takes effect.
            ramInfoGraphUsed.setLayoutParams(params);

            // color is a color resource id, resolved against the current context, not a packed
            // ARGB value.
            ramInfoGraphUsed.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), color));
        }
    }
}
