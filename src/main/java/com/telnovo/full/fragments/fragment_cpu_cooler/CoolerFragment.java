/*
 * Cooler screen that a CoolerPresenter drives through the CoolerView methods: an icon grid fills
 * as apps are listed, then empties five at a time while a percentage counts up. The listeners and
 * YoYo callbacks in this package read this fragment's package-private view fields directly, and
 * Butter Knife fills those fields in bindViews. initContent hands the user's apps to the presenter
 * and starts the scan. showCount relies on the layout manager that setAdapter creates. onDestroy
 * cancels the timer, drops pending handler posts and releases any sound player.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.SoundUtils;
import com.telnovo.full.utils.LocaleUtils;
import com.telnovo.full.utils.device.DensityUtils;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import java.util.Timer;

import me.grantland.widget.AutofitTextView;

public class CoolerFragment extends BaseFragment implements CoolerView {
    /**
     * Created once by createPresenter and read directly by ScanClickListener.
     */
    CoolerPresenter presenter;
    TextView goBackTxt;
    ProgressBar progBarLoader;
    AutofitTextView progressBarTv;
    ImageView imageIv;
    AutofitTextView appsStatus;
    RecyclerView appIconsRecyclerView;
    ImageView containerStartClean;
    View btnScanClean;
    AutofitTextView btnScanCleanTxt;
    AutofitTextView btnOptimizeTxt;
    View coolerContainer;
    View optimizedContainer;
    LinearLayout largeBannerLl;

    private Timer timer = new Timer();
    /**
     * Both handlers are created in showInterstitial; onDestroy clears their pending posts so the
     * delayed scan finish and ad cannot run after destruction.
     */
    private Handler presenterHandler;
    private Handler adHandler;
    /**
     * Null until setAdapter runs; showCount scrolls through it.
     */
    private GridLayoutManager layoutManager;
    /**
     * Holds the sound started by showResults until a start failure or onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;


    private void setupListeners() {
        btnScanClean.setOnClickListener(new ScanClickListener(this));
        // Guarded by isAdded so a click that arrives after detach does nothing.
        goBackTxt.setOnClickListener(v -> {
            if (isAdded()) MainActivity.getInstance(view.getContext()).onBackPressed();
        });
    }

    /**
     * Flashes the label for 1200 ms, then CleanAnimationCallback swaps in the start controls; if
     * the animation cannot start, the catch sets the loader and container to their end states
     * directly.
     */
    private void playFlashAnimation() {
        try {
            YoYo.with(Techniques.Flash)
                    .duration(1200)
                    .onEnd(new CleanAnimationCallback(this)).playOn(progressBarTv);
        } catch (Exception e) {
            progBarLoader.setVisibility(View.GONE);
            containerStartClean.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from ScanStartCallback after the start container is hidden. Both fades last 250 ms,
     * and their start callbacks show the loader and reset the label to "0%" before the first
     * frame.
     */
    final void playLoaderFadeIn() {
        YoYo.with(Techniques.FadeIn).repeat(0).duration(250).onStart(new LoaderVisibleCallback(this)).playOn(progBarLoader);
        YoYo.with(Techniques.FadeIn).repeat(0).duration(250).onStart(new ProgressResetCallback(this)).playOn(progressBarTv);
    }

    /**
     * Cross-fades over 300 ms: the container is set GONE only when its fade-out ends, while the
     * loader is shown as its fade-in starts. The catch applies the same end state without
     * animation.
     */
    private void showLoader() {
        try {
            YoYo.with(Techniques.FadeOut).repeat(0).duration(300).onEnd(new ContainerHideCallback(this))
                    .playOn(containerStartClean);
            YoYo.with(Techniques.FadeIn).repeat(0).duration(300).onStart(new LoaderShowCallback(this))
                    .playOn(progBarLoader);
        } catch (Exception e) {
            containerStartClean.setVisibility(View.GONE);
            progBarLoader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The 200 ms fade-out ends in ScanStartCallback, which hides the container and then starts
     * playLoaderFadeIn, so the loader never overlaps the start container.
     */
    private void hideStartButton() {
        try {
            YoYo.with(Techniques.FadeOut)
                    .repeat(0)
                    .duration(200)
                    .onEnd(new ScanStartCallback(this)).playOn(containerStartClean);
        } catch (Exception e) {
            containerStartClean.setVisibility(View.GONE);
            progBarLoader.setVisibility(View.VISIBLE);
            progressBarTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from ScanClickListener on a scan tap; the screen, action and category come from
     * string resources, and the label is empty.
     */
    final void logOptimizeEvent() {
        App.logEvent(
                App.getInstance().getResources().getString(R.string.ga_sc_cooler),
                App.getInstance().getResources().getString(R.string.ga_action_optimize),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_cpu),
                "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooler;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return super.context.getResources().getString(R.string.ga_sc_cooler);
    }

    @Override
    protected void bindViews() {
        // Fills the view fields through CoolerFragment_ViewBinding, so every method that touches
        // those fields depends on this having run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void updateCount(int count) {
        // Shows the scan percentage, so 40 becomes "40%"; updateProgress shows a bare count
        // instead.
        progressBarTv.setText(count + "%");
    }

    @Override
    public void onListingStarted() {
        if (isAdded()) {
            showLoader();
            appsStatus.setText(view.getContext().getResources().getString(R.string.scanning_running_apps));
        }
    }

    @Override
    public void showResults() {
        if (isAdded()) {
            // Looks the sound up by name among this app's raw resources.
            int soundResID = getResources().getIdentifier("tada", "raw", view.getContext().getPackageName());
            if (soundResID > -1) {
                mediaPlayer = SoundUtils.createMediaPlayer(App.getAppContext(), soundResID);
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.setLooping(false);
                try {
                    mediaPlayer.start();
                } catch (Exception e) {
                    // A failed start releases the player at once and clears the field, so
                    // onDestroy does not release it a second time.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            }
        }
    }

    @Override
    public void onScanComplete() {
        // Skipped once detached; otherwise the cooler container is swapped for the optimized one
        // before the presenter is asked for results.
        if (isAdded()) {
            coolerContainer.setVisibility(View.GONE);
            optimizedContainer.setVisibility(View.VISIBLE);
            presenter.onScanResults();
        }
    }

    @Override
    public void onAnimationStart() {
        if (isAdded()) hideStartButton();
    }

    @Override
    public void onAnimationEnd() {
        // Called by AppListObserver when listing completes. It switches the button label from scan
        // to optimize and scrolls the grid to its end.
        if (isAdded()) {
            playFlashAnimation();
            appsStatus.setText(view.getContext().getResources().getString(R.string.close_running_apps));
            btnScanCleanTxt.setVisibility(View.GONE);
            btnOptimizeTxt.setVisibility(View.VISIBLE);
            if (appIconsRecyclerView.getAdapter() != null) {
                appIconsRecyclerView.smoothScrollToPosition(appIconsRecyclerView.getAdapter().getItemCount());
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (presenterHandler != null) {
            // Passing null removes every pending post on the handler, including the delayed
            // finishScan and interstitial.
            presenterHandler.removeCallbacksAndMessages(null);
            presenterHandler = null;
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void showInterstitial() {
        // Posts finishScan after 400 ms and the interstitial after 3500 ms. Each call replaces
        // both stored handlers, so onDestroy clears only the latest pair.
        presenterHandler = new Handler(Looper.getMainLooper());
        presenterHandler.postDelayed(() -> presenter.finishScan(), 400);

        adHandler = new Handler(Looper.getMainLooper());
        adHandler.postDelayed(() -> AdManager.getInstance().showInterstitial(view.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null), 3500);
    }

    @Override
    public void prepareAnimation() {
        if (isAdded() && appIconsRecyclerView != null) {
            this.appIconsRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void finish() {
        // Called by ScanObserver on completion. The status is stored as optimized before the
        // presenter is asked for its ad.
        CoolerData.setStatus(CoolerData.STATUS_OPTIMIZED);
        presenter.showAd();
    }

    @Override
    public void createPresenter() {
        // Repeated calls keep the first presenter.
        if (presenter == null) {
            presenter = new CoolerPresenter(this);
        }
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void unregisterListeners() {
    }

    @Override
    public void showCount(int size) {
        // Scroll the grid further every 20 items
        if (size % 20 == 0) {
            // Scrolls to 73% of the size, truncated: 20 gives position 14 and 40 gives 29. A size
            // of 0 also passes the check and scrolls to 0.
            this.layoutManager.scrollToPositionWithOffset((int) (size * 0.73), 0);
        }
    }

    @Override
    public void loadBannerAd() {
        if (isAdded()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            MainActivity.getInstance(view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The dp width is truncated to an int before dividing, so 360 dp becomes 300.
            float dpWidth = (int) DensityUtils.pxToDp(displayMetrics.widthPixels) / 1.2f;
            AdManager.getInstance().showAd(view.getContext(), new AdConfig(AdManager.AdName.REPORT_1_LARGE, dpWidth, largeBannerLl, new ReportAdListener(this, largeBannerLl)));
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The app list reaches the presenter before startScan is called, then the ad check
        // follows.
        presenter.setItems(App.getInstance().getUserApps());
        setupListeners();
        presenter.startScan();
        presenter.showAdIfNeeded();
    }

    @Override
    public void setAdapter(AppIconsAdapter gridAdapter) {
        // The layout manager is kept in a field for showCount. Items slide in from the right in
        // right-to-left locales and from the left otherwise, with 90 ms adds and 325 ms removals.
        layoutManager = new GridLayoutManager(getContext(), 5);
        appIconsRecyclerView.setLayoutManager(layoutManager);
        appIconsRecyclerView.addItemDecoration(new GridSpacingDecoration(5, 30, false));
        RecyclerView.ItemAnimator itemAnimator = LocaleUtils.isRightToLeft() ? new SlideInRightAnimator() : new SlideInLeftAnimator();
        itemAnimator.setAddDuration(90);
        itemAnimator.setRemoveDuration(325);
        appIconsRecyclerView.setItemAnimator(itemAnimator);
        appIconsRecyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void updateProgress(int size) {
        // Shows the raw count of listed apps, with no percent sign.
        progressBarTv.setText("" + size);
    }

    @Override
    public void showNoItems() {

    }

    @Override
    public void showLoading() {

    }
}
