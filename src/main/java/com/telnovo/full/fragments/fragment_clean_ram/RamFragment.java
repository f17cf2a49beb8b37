/*
 * Drives the RAM-cleaning screen as the view half of a presenter pair. initContent hands the user
 * app list to RamPresenter, shows the title and starts a timed 0–100% counter whose end fades in
 * free, used and total memory and then the clean controls. Tapping clean makes the presenter kill
 * each app's background processes while the percent text tracks progress. On completion the result
 * panel replaces the page after 400 ms and a sound plays, and an interstitial is requested after
 * 3.5 s. onDestroy clears the two Handlers and the MediaPlayer the fragment holds.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.fragments.fragment_cpu_cooler.ReportAdListener;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.SoundUtils;
import com.telnovo.full.utils.device.DensityUtils;

import me.grantland.widget.AutofitTextView;

public class RamFragment extends BaseFragment implements RamView {


    /**
     * RamFragment_ViewBinding fills these view fields through bindViews, so they must stay
     * non-private.
     */
    TextView goBackBtn;

    CircularProgressBar ramProgRam;

    AutofitTextView percentClean;

    AutofitTextView freeSpace;
    AutofitTextView occupiedSpace;
    /**
     * This is a weighted bar whose weight sum is total memory; showUsageGraph sets it.
     */
    LinearLayout ramInfoGraphLl;
    View ramInfoGraphUsed;
    View ramInfoGraphAvailable;
    TextView totalRam;
    View contCleanRam;
    AutofitTextView confCleanRam;
    AutofitTextView titleOur;
    AutofitTextView btnBC;
    RelativeLayout optimizedContainer;

    View ramPageContainer;

    LinearLayout largeBannerLl;

    /**
     * Holds the player from playSound so onDestroy can release it; it is null when nothing was
     * created or start failed.
     */
    private MediaPlayer mediaPlayer;

    // shows the result screen shortly after the clean has finished
    private Handler postHandler;

    /**
     * Posts the delayed interstitial request; onDestroy removes its pending callback.
     */
    private Handler adHandler;

    private RamPresenter presenter;

    /**
     * The view becomes visible at animation start, so it appears with the 600 ms fade rather than
     * before it; if the animation call throws, the view is shown directly.
     */
    private void fadeIn(View v) {
        try {
            YoYo.with(Techniques.FadeIn).duration(600).repeat(0).onStart(animator -> v.setVisibility(View.VISIBLE)).playOn(v);
        } catch (Exception e) {
            // make sure view is visible even if for some reason animation fails
            v.setVisibility(View.VISIBLE);
        }
    }

    private void fadeInButtons() {
        fadeIn(contCleanRam);
        fadeIn(confCleanRam);
    }

    /**
     * Buttons fade in only after the used-memory label's fade ends; the fallback path shows both
     * at once.
     */
    private void fadeInOccupiedSpace() {
        try {
            YoYo.with(Techniques.FadeIn).duration(600).repeat(0).onStart(animator -> occupiedSpace.setVisibility(View.VISIBLE)).onEnd(animator -> fadeInButtons()).playOn(occupiedSpace);
        } catch (Exception e) {
            occupiedSpace.setVisibility(View.VISIBLE);
            fadeInButtons();
        }
    }

    /**
     * Puts the ring into indeterminate spinning at half progress and resets the label to 0% while
     * a clean runs. It is posted through MainActivity's runOnUiThread and skipped when the
     * fragment is not attached.
     */
    private void showScanStart() {
        try {
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).runOnUiThread(() -> {
                    ramProgRam.setProgress(50);
                    ramProgRam.setIndeterminateMode(true);
                    ramProgRam.setVisibility(View.VISIBLE);
                    percentClean.setText("0%");
                });
            }
        } catch (Exception ex) {
            ramProgRam.setVisibility(View.VISIBLE);
            percentClean.setText("0%");
        }
    }

    private void showRamInfo() {
        fadeIn(freeSpace);
        fadeIn(ramInfoGraphLl);
        fadeInOccupiedSpace();

    }

    /**
     * Stops the spin, fills the ring to 100 and then fades in the memory info. It is reached from
     * onScanFinished after both the initial counter and a user clean.
     */
    private void finishScanAnimation() {
        try {
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).runOnUiThread(() -> {
                    ramProgRam.setIndeterminateMode(false);
                    ramProgRam.setProgress(100);
                    showRamInfo();
                });
            }
        } catch (Exception ex) {
            MainActivity.getInstance(rootView.getContext()).runOnUiThread(() -> {
                ramProgRam.setIndeterminateMode(false);
                ramProgRam.setProgress(100);
                showRamInfo();
            });
        }
    }

    /**
     * The clean button starts the presenter's pass, the promo button opens App's cleaner app and
     * the back button defers to the activity. The last two do nothing once the fragment is
     * detached, and the clean and promo taps log analytics events built from string resources.
     */
    private void setupClickListeners() {
        confCleanRam.setOnClickListener(view -> {
            presenter.startCleaning();
            App.logEvent(activity.getResources().getString(R.string.ga_sc_ram), activity.getString(R.string.ga_action_booster), activity.getString(R.string.ga_ev_cat_ram), activity.getString(R.string.ga_ev_label_storage_cta));
        });
        btnBC.setOnClickListener(view -> {
            if (isAdded()) {
                App.logEvent(activity.getResources().getString(R.string.ga_sc_ram), activity.getString(R.string.ga_action_booster), activity.getString(R.string.ga_ev_cat_ram), activity.getString(R.string.ga_ev_label_storage_ad));
                App.getInstance().openCleanerApp(rootView.getContext());
            }
        });
        goBackBtn.setOnClickListener(view -> {
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).onBackPressed();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return activity.getResources().getString(R.string.ga_sc_ram);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ram;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);

    }

    @Override
    protected void releaseViews() {
        // nothing here
    }

    @Override
    protected void unregisterListeners() {
        // nothing here
    }

    /**
     * presenter stays null until this runs, and initContent and the click listeners dereference
     * it.
     */
    @Override
    public void createPresenter() {
        presenter = new RamPresenter(this);
    }

    @Override
    public void showError() {
        if (isAdded()) {
            Toast.makeText(rootView.getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives counter text such as "37%" and the literal "Error" from the progress observer;
     * unlike most methods here it does not check isAdded.
     */
    @Override
    public void setPercent(String percent) {
        percentClean.setText(percent);
    }

    /**
     * Builds one spannable line from the try_our text in white, a space, and the booster_cleaner
     * text in the bar color, so one TextView shows two colors.
     */
    @Override
    public void showTitle() {
        if (isAdded()) {
            Context context = rootView.getContext();
            String tryOur = context.getString(R.string.try_our);
            String bc = context.getString(R.string.booster_cleaner);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString tryOurText = new SpannableString(tryOur);
            tryOurText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, tryOurText.length(), 0);
            builder.append(tryOurText);
            SpannableString spaceText = new SpannableString(" ");
            builder.append(spaceText);
            SpannableString cleanerText = new SpannableString(bc);
            cleanerText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.taken_storage_prog_bar)), 0, cleanerText.length(), 0);
            builder.append(cleanerText);
            titleOur.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Looks up the raw tada resource by name and plays it once. If creation returns null nothing
     * plays; if start throws, the player is reset, released and nulled so onDestroy skips it.
     */
    @Override
    public void playSound() {
        if (isAdded()) {
            int soundId = this.getResources().getIdentifier("tada", "raw", rootView.getContext().getPackageName());
            if (soundId > -1) {
                mediaPlayer = SoundUtils.createMediaPlayer(App.getAppContext(), soundId);
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.setLooping(false);
                try {
                    mediaPlayer.start();
                } catch (Exception ex) {

                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            }
        }
    }

    /**
     * Swaps the scanning page for the optimized panel and re-enables the button that onScanStarted
     * disabled. The presenter then calls back into playSound.
     */
    @Override
    public void showResult() {
        if (isAdded()) {
            optimizedContainer.setVisibility(View.VISIBLE);
            ramPageContainer.setVisibility(View.GONE);
            confCleanRam.setEnabled(true);
            presenter.playSound();
        }

    }

    /**
     * Disabling the button stops a second tap from subscribing another overlapping clean pass.
     */
    @Override
    public void onScanStarted() {
        confCleanRam.setEnabled(false);
        showScanStart();
    }

    @Override
    public void onScanFinished() {
        if (isAdded()) {
            finishScanAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (postHandler != null) {
            postHandler.removeCallbacksAndMessages(null);
            postHandler = null;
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
    public void onDetach() {
        super.onDetach();
    }


    /**
     * setProcesses runs first because startCleaning falls back to showError when the list is null.
     * The banner request comes last, and the presenter skips it for subscribers.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        presenter.setProcesses(App.getInstance().getUserApps());

        presenter.showTitleText();
        presenter.startProgressAnimation();

        setupClickListeners();

        presenter.showAdIfNeeded();
    }

    /**
     * The ad is sized as the screen width in dp, truncated to int, divided by 1.2. For example, if
     * pxToDp returns 411.4, the ad gets 411 / 1.2 = 342.5.
     */
    @Override
    public void loadBannerAd() {
        if (isAdded()) {
            DisplayMetrics metrics = new DisplayMetrics();
            MainActivity.getInstance(rootView.getContext()).getWindowManager()
                    .getDefaultDisplay().getMetrics(metrics);
            float boundingSize = DensityUtils.pxToDp(metrics.widthPixels);
            float adSize = ((int) boundingSize) / 1.2f;

            AdManager.getInstance().showAd(rootView.getContext(), new AdConfig(AdManager.AdName.REPORT_1_LARGE, adSize, largeBannerLl, new ReportAdListener(this, largeBannerLl)));
        }
    }

    @Override
    public void showMemorySizes(String freeSpace, String usedSpace, String totalSpace) {
        if (isAdded()) {
            this.freeSpace.setText(getFormattedString(R.string.free_ram, freeSpace));
            occupiedSpace.setText(getFormattedString(R.string.used_ram, usedSpace));
            totalRam.setText(getFormattedString(R.string.total_ram, totalSpace));
        }
    }

    /**
     * ramInfoGraphUsed gets free bytes as its weight against a sum of total bytes, so its share is
     * free/total, for example one quarter for 2 GB free of 8 GB. It is colored by the presenter's
     * free-share choice.
     */
    @Override
    public void showUsageGraph(long totalBytes, long freeBytes, int freeSpaceColor) {
        if (isAdded()) {
            ramInfoGraphLl.setWeightSum(totalBytes);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ramInfoGraphUsed.getLayoutParams();
            params.weight = freeBytes;
            ramInfoGraphUsed.setLayoutParams(params);
            ramInfoGraphUsed.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), freeSpaceColor));
        }
    }

    /**
     * Only a user-started clean schedules anything, because the automatic counter passes false and
     * stops at the info display. The result appears 400 ms later and the interstitial is requested
     * at 3.5 s, both on the main looper.
     */
    @Override
    public void onCleanFinished(boolean byUser) {
        if (byUser) {

            postHandler = new Handler(Looper.getMainLooper());
            postHandler.postDelayed(() -> presenter.showResult(), 400);
            adHandler = new Handler(Looper.getMainLooper());
            adHandler.postDelayed(() -> AdManager.getInstance().showInterstitial(rootView.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null), 3500);
        }
    }


    private String getFormattedString(int stringRes, String value) {
        return rootView.getContext().getResources().getString(stringRes, value);
    }

    @Override
    public void showErrorMessage(String ex) {
        // nothing here
    }
}
