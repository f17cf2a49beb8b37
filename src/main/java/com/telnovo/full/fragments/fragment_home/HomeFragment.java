/*
 * Runs the home screen: gauges for RAM, storage, installed-app count and temperature, a shared
 * alert panel, two promo buttons, a VIP banner and shortcuts to the other tools. onCreateView
 * inflates the layout into the inherited view, binds widgets, wires every tap to onClick, creates
 * the HomePresenter and has it load icon ads and the VIP price. The presenter then calls back
 * through the HomeView methods (updateStats, the show*Alert family, showTopPromo, showBottomPromo,
 * tickAnimation, showPriceLabel) to fill the screen. onResume picks the fall-detection animation
 * and calls refreshHome; onStop pauses the animation and cancels the presenter's timer.
 */
package com.telnovo.full.fragments.fragment_home;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key.FallDetectResultKey;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key.FallDetectStartKey;
import com.telnovo.full.fragments.fragment_clean_ram.ram_key.RamKey;
import com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key.CoolerKey;
import com.telnovo.full.fragments.fragment_storage.storage_key.StorageKey;
import com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key.UninstallAppsKey;
import com.telnovo.full.models.MemoryStats;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.AdvertisingUtils;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.LottieUtils;
import com.telnovo.full.utils.Prefs;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {
    @BindView(R.id.testScreenBtn)
    ImageView testScreenBtn;
    @BindView(R.id.testSelfieBtn)
    ImageView testSelfieBtn;
    @BindView(R.id.adTripBtn)
    ImageView adTripBtn;
    @BindView(R.id.storyBtn)
    ImageView storyBtn;
    @BindView(R.id.sportBtn)
    ImageView sportBtn;
    @BindView(R.id.txtSport)
    TextView txtSport;
    @BindView(R.id.txtTrip)
    TextView txtTrip;
    @BindView(R.id.batBtn)
    ImageView batBtn;
    @BindView(R.id.lottieImage)
    LottieAnimationView lottieImage;
    @BindView(R.id.ramPb)
    CircularProgressBar ramPb;
    @BindView(R.id.storagePb)
    CircularProgressBar storagePb;
    @BindView(R.id.appPb)
    CircularProgressBar appPb;
    @BindView(R.id.appFreeTv)
    AutofitTextView appFreeTv;
    @BindView(R.id.appTitleTv)
    AutofitTextView appTitleTv;
    @BindView(R.id.ramFreeTv)
    AutofitTextView ramFreeTv;
    @BindView(R.id.ramTitleTv)
    AutofitTextView ramTitleTv;
    @BindView(R.id.storageFreeTv)
    AutofitTextView storageFreeTv;
    @BindView(R.id.storageTitleTv)
    AutofitTextView storageTitleTv;
    @BindView(R.id.allTests)
    TextView allTests;
    @BindView(R.id.cautionTxt)
    TextView cautionTxt;
    @BindView(R.id.vipBannerPriceTv)
    TextView vipBannerPriceTv;
    @BindView(R.id.vipBannerRl)
    RelativeLayout vipBannerRl;
    /**
     * Application singleton read once at construction; used for resource strings, mostly the
     * analytics screen, action and category labels passed to App.logEvent.
     */
    App app = App.getInstance();

    /**
     * Created lazily by createPresenter during onCreateView, so it is null before the view exists;
     * onClick and onStop check for that.
     */
    private HomePresenter presenter;

    @BindView(R.id.tempProg)
    CircularProgressBar tempProg;
    @BindView(R.id.tempDegTxt)
    AutofitTextView tempDegTxt;
    @BindView(R.id.tempTitle)
    AutofitTextView tempTitle;
    @BindView(R.id.giftIcon)
    ImageView giftIcon;
    @BindView(R.id.containerInnerCirc)
    ConstraintLayout containerInnerCirc;
    @BindView(R.id.cpuEmtyProg)
    CircularProgressBar cpuEmtyProg;
    @BindView(R.id.cpuTempDegrees)
    AutofitTextView cpuTempDegrees;
    @BindView(R.id.tempIcon)
    ImageView tempIcon;
    @BindView(R.id.cpuText)
    AutofitTextView cpuText;
    @BindView(R.id.txtAdvt)
    AutofitTextView txtAdvt;


    @BindView(R.id.containerCautData)
    LinearLayout containerCautData;

    List<ConstraintLayout> containers;
    @BindView(R.id.containerApps)
    ConstraintLayout containerApps;

    @BindView(R.id.containerRam)
    ConstraintLayout containerRam;

    @BindView(R.id.containerStorage)
    ConstraintLayout containerStorage;

    @BindView(R.id.containerTemp)
    ConstraintLayout containerTemp;

    /**
     * With fall detection active this opens the result screen directly; otherwise it opens the start
     * screen.
     */
    private void openFallDetectScreen() {
        // This uses the presenter's flag, while onResume reads the same kind of flag through
        // AdvertisingUtils to choose the animation.
        if (presenter.isFallDetectionActive()) {
            MainActivity.getInstance(view.getContext()).goToKey(FallDetectResultKey.create());
        } else {
            MainActivity.getInstance(view.getContext()).goToKey(FallDetectStartKey.create());
        }
    }

    /**
     * Must run after ButterKnife.bind, since the fields are null until then; all these views share
     * onClick, which dispatches by view id. txtTrip and txtSport are not registered here, and the
     * promo methods later replace the listeners on adTripBtn and sportBtn.
     */
    private void setClickListeners() {
        lottieImage.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        containerInnerCirc.setOnClickListener(this);
        storagePb.setOnClickListener(this);
        ramPb.setOnClickListener(this);
        appPb.setOnClickListener(this);
        tempProg.setOnClickListener(this);
        allTests.setOnClickListener(this);
        testScreenBtn.setOnClickListener(this);
        testSelfieBtn.setOnClickListener(this);
        adTripBtn.setOnClickListener(this);
        storyBtn.setOnClickListener(this);
        sportBtn.setOnClickListener(this);
        batBtn.setOnClickListener(this);
        vipBannerRl.setOnClickListener(this);
    }

    // Hides the container with the given id and shows all the others.
    private void toggleContainers(int id) {
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).getId() == id) {
                containers.get(i).setVisibility(View.GONE);
            } else {
                containers.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void openFallDetectStart() {
        // The isAdded checks keep navigation and resource lookups from running through
        // view.getContext() once the fragment has been detached.
        if (isAdded()) {
            MainActivity.getInstance(view.getContext()).goToKey(FallDetectStartKey.create());
        }
    }

    @Override
    public void openCpuCooler() {
        if (isAdded()) {
            App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_ev_cat_cpu), null);
            // The static cache is filled before goToKey so the temperature measured for this
            // screen is already in place when the cooler screen opens.
            CoolerData.cachedTemperature = presenter.getStats().getTemperature();
            MainActivity.getInstance(view.getContext()).goToKey(CoolerKey.create());
        }
    }

    @Override
    public void stopFullTest() {
        // This only turns the full-test tracker off; the allTests click is the one place here that
        // turns it back on.
        MainActivity.getInstance(view.getContext()).getLeadTestTracker().setActive(false);
    }

    @Override
    public void openFallDetectResult() {
        if (isAdded()) {
            MainActivity.getInstance(view.getContext()).goToKey(FallDetectResultKey.create());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return app.getResources().getString(R.string.ga_sc_home);
    }

    protected void setupDrawer() {
        // Only touches the activity's drawer and hamburger icon when the activity passes the
        // validity check; LOCK_MODE_UNDEFINED clears any explicit lock so the drawer follows its
        // default behaviour again.
        if (ActivityUtils.isActivityValid(getActivity())) {
            DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawerLayout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            getActivity().findViewById(R.id.hamburgerIcon).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindViews() {
        // Binds against the inflated view that onCreateView has just assigned, then attaches click
        // listeners to the now non-null fields.
        ButterKnife.bind(this, view);
        setClickListeners();
    }

    @Override
    public void createPresenter() {
        // The null check makes this idempotent, so onCreateView's second call keeps the presenter
        // created by the first.
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
    }

    @Override
    public void updateStats(MemoryStats stats) {
        if (isAdded()) {
            // Each gauge uses its total as the maximum so the fill is the used share; for example
            // a max of 4000 with progress 3000 draws the ring three-quarters full.
            ramPb.setProgressMax(stats.getTotalRam());
            ramPb.setProgressWithAnimation(stats.getUsedRam());
            ramFreeTv.setText(view.getContext().getResources().getString(R.string.free_memory_percent, stats.getRamPercentText()));

            storagePb.setProgressMax(stats.getTotalStorage());
            storagePb.setProgressWithAnimation(stats.getUsedStorage());
            storageFreeTv.setText(view.getContext().getResources().getString(R.string.free_memory_percent, stats.getStoragePercentText()));

            // The app gauge has a fixed ceiling of 300 rather than a measured total, so 150
            // installed apps fill half the ring.
            appPb.setProgressMax(300);
            appPb.setProgressWithAnimation(stats.getAppCount());
            appFreeTv.setText("(" + stats.getAppCount() + ")");

            // The text gets the rounded value while the ring gets the unrounded one against a
            // maximum of 100; for example 41.6 shows as "42" and fills about 42 percent.
            String temp = "" + Math.round(stats.getTemperature());
            String tempString = view.getContext().getResources().getString(R.string.temperature, temp);
            tempProg.setProgressMax(100);
            tempProg.setProgressWithAnimation(stats.getTemperature());
            tempDegTxt.setText(tempString);
        }
    }

    @Override
    public void showTopPromo(ImageLink promo) {
        // A promo that already carries a drawable is shown straight away, and both the image and
        // its title open promo.getUrl() with ACTION_VIEW, replacing the onClick listener on
        // adTripBtn; otherwise only the image load is started and the rest is left to
        // TripImageListener.
        if (promo.getDrawable() != null) {
            adTripBtn.setImageDrawable(promo.getDrawable());
            txtTrip.setText(promo.getTitle());
            adTripBtn.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
            txtTrip.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
        } else {
            GlideHelper.with(view.getContext()).asBitmap().load(promo.getImg()).listener(new TripImageListener(this, promo)).into(adTripBtn);
        }
    }

    @Override
    public void showBottomPromo(ImageLink promo) {
        if (promo.getDrawable() != null) {
            sportBtn.setImageDrawable(promo.getDrawable());
            txtSport.setText(promo.getTitle());
            txtSport.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
            sportBtn.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
        } else {
            // Unlike the top promo, the bitmap goes into SportImageTarget rather than straight
            // into sportBtn, so that target receives the loaded image.
            GlideHelper.with(view.getContext()).asBitmap().load(promo.getImg()).into(new SportImageTarget(this, promo));
        }
    }


    @Override
    public void showCpuAlert(MemoryStats stats) {
        if (isAdded()) {
            // Every show*Alert method rewrites the same shared panel (ring, icon, size, text,
            // colours, background) because the previous alert may have left different values; for
            // example showFallAlert hides the degrees text and enlarges the icon to _65sdp, so
            // this method sets VISIBLE and _30sdp back. The matching tile is hidden and the others
            // are shown.
            toggleContainers(R.id.containerTemp);
            String temp = "" + Math.round(stats.getTemperature());
            String tempString = view.getContext().getResources().getString(R.string.temperature, temp);
            cpuEmtyProg.setProgressMax(100);
            cpuEmtyProg.setProgressWithAnimation(stats.getTemperature());
            cpuTempDegrees.setVisibility(View.VISIBLE);
            tempIcon.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.getLayoutParams().height = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.temp));
            cpuTempDegrees.setText(tempString);
            cpuEmtyProg.setProgressBarColor(ContextCompat.getColor(view.getContext(), R.color.red));
            containerInnerCirc.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cat_temp_bg_selector));
            cpuText.setText(view.getContext().getResources().getString(R.string.cpu_temp_too_high));
            txtAdvt.setText(R.string.cpu_alert_advt_txt);
        }
    }

    @Override
    public void showStorageAlert(MemoryStats stats) {
        if (isAdded()) {
            toggleContainers(R.id.containerStorage);
            cpuEmtyProg.setProgressMax(100);
            // Storage percent against a maximum of 100, so 85 fills 85 percent of the ring; the
            // centre text is the preformatted percent string.
            cpuEmtyProg.setProgressWithAnimation(stats.getStoragePercent());
            cpuTempDegrees.setVisibility(View.VISIBLE);
            tempIcon.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.getLayoutParams().height = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.storage_icon));
            cpuTempDegrees.setText(stats.getStoragePercentText());
            cpuEmtyProg.setProgressBarColor(ContextCompat.getColor(view.getContext(), R.color.storage_prog_bg));
            containerInnerCirc.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cat_storage_bg_selector));
            cpuText.setText(view.getContext().getResources().getString(R.string.caution_storage_usage));
            txtAdvt.setText(R.string.storage_alert_advt_txt);
        }

    }

    @Override
    public void showRamAlert(MemoryStats stats) {
        if (isAdded()) {
            toggleContainers(R.id.containerRam);
            cpuEmtyProg.setProgressMax(100);
            // Same layout as the storage alert, but driven by the RAM percent and RAM colours.
            cpuEmtyProg.setProgressWithAnimation(stats.getRamPercent());
            cpuTempDegrees.setVisibility(View.VISIBLE);
            tempIcon.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.getLayoutParams().height = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.raw_icon));
            cpuTempDegrees.setText(stats.getRamPercentText());
            cpuEmtyProg.setProgressBarColor(ContextCompat.getColor(view.getContext(), R.color.ram_prog_color));
            containerInnerCirc.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cat_ram_bg_selector));
            cpuText.setText(view.getContext().getResources().getString(R.string.caution_ram_usage));
            txtAdvt.setText(R.string.ram_app_alert_advt_txt);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the fragment is detached or before the presenter exists.
        if (isAdded() && presenter != null) {
            switch (v.getId()) {
                // Storage asks MainActivity for the storage permission instead of navigating
                // directly, unlike the RAM, apps and temperature gauges, which open their screens
                // here.
                case R.id.storagePb:
                    presenter.stopFullTest();
                    MainActivity.getInstance(view.getContext()).requestStoragePermission();
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_ev_cat_user_action), app.getString(R.string.ga_ev_cat_storage), null);
                    break;
                case R.id.ramPb:
                    presenter.stopFullTest();
                    openRamCleaner();
                    break;
                case R.id.appPb:
                    presenter.stopFullTest();
                    openAppsCleaner();
                    break;
                case R.id.tempProg:
                    presenter.stopFullTest();
                    openCpuCooler();
                    break;
                case R.id.testScreenBtn:
                    MainActivity.getInstance(view.getContext()).openScreenGame();
                    presenter.stopFullTest();
                    break;
                case R.id.storyBtn:
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_action_story), null);
                    MainActivity.getInstance(view.getContext()).openVideoCapture();
                    presenter.stopFullTest();
                    break;
                case R.id.batBtn:
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_action_battery), null);
                    MainActivity.getInstance(view.getContext()).openBatteryScreen();
                    presenter.stopFullTest();
                    break;
                // This is the only button that re-enables the full-test tracker, and it does not call
                // stopFullTest.
                case R.id.allTests:
                    MainActivity.getInstance(view.getContext()).openScreenGame();
                    MainActivity.getInstance(view.getContext()).getLeadTestTracker().setActive(true);
                    PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_full_test_start));
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_cat_all_tests), null);
                    break;
                // The VIP banner is the one branch besides allTests that leaves the full-test
                // state untouched.
                case R.id.vipBannerRl:
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_ev_cat_vip), null);
                    MainActivity.getInstance(view.getContext()).openVipScreen();
                    break;
                case R.id.testSelfieBtn:
                    App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_action_selfie), null);
                    MainActivity.getInstance(view.getContext()).openSelfieCapture();
                    presenter.stopFullTest();
                    break;
                case R.id.containerInnerCirc:
                   // The alert panel leaves the choice of screen to the presenter, since its
                   // content changes with whichever alert is shown.
                   presenter.onClickAction();
                    presenter.stopFullTest();
                    break;
                case R.id.lottieImage:
                    openFallDetectScreen();
                    presenter.stopFullTest();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view field is assigned first because bindViews, the presenter calls and
        // the navigation below all read it.
        view = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        createPresenter();
        // Both icon ads are requested with the freshly inflated context right after the presenter
        // exists; results come back through showTopPromo and showBottomPromo.
        presenter.loadIconAd1(view.getContext());
        presenter.loadIconAd2(view.getContext());
        // No effect: the presenter is already non-null from the call above.
        createPresenter();
        // A null user-app list triggers an app restart, but the method still finishes building and
        // returning the view.
        if (App.getAppContext().getUserApps() == null) {
            MainActivity.getInstance(view.getContext()).restartApp();
        }
        initContent(savedInstanceState);
        setupDrawer();
        // The stored flag limits this screen-goal event to the first time the home screen is
        // built, until the preference is cleared.
        if (!Prefs.getBoolean("hasShownMainScreenGoal")) {
            App.logScreenGoal(getString(R.string.walkme_main_screen));
            Prefs.put("hasShownMainScreenGoal", true);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation is chosen again on every resume, so a change to fall detection made on
        // another screen shows when the user returns.
        if (AdvertisingUtils.isFallDetectionActive(App.getAppContext())) {
            LottieUtils.setupAnimation(lottieImage, "protectedAnim", true);
        } else {
            LottieUtils.setupAnimation(lottieImage, "unprotectedAnim", true);
        }
        // Runs on each resume, after onCreateView, so the presenter exists here.
        presenter.refreshHome();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null checks keep onStop from failing if the views or presenter were never set up.
        if (lottieImage != null) {
            lottieImage.pauseAnimation();
        }
        // Stops the presenter's timer while the screen is not visible; resuming calls refreshHome
        // again.
        if (presenter != null) {
            presenter.cancelTimer();
        }
    }

    @Override
    public void openAppsCleaner() {
        if (isAdded()) {
            App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_ev_cat_apps), null);
            MainActivity.getInstance(view.getContext()).goToKey(UninstallAppsKey.create());
        }
    }

    @Override
    public void tickAnimation() {
        // Alternates the two views on each tick: if txtAdvt is GONE it fades in while the caution
        // data fades out, and the next tick sees it VISIBLE and swaps back.
        if (txtAdvt.getVisibility() == View.GONE) {
            crossFade(txtAdvt, containerCautData);
        } else {
            crossFade(containerCautData, txtAdvt);
        }
    }

    // Fades in the first view and fades out the second; falls back to plain visibility on failure.
    private void crossFade(View viewShow, View viewGone) {
        try {

            // VISIBLE is set as the fade-in starts so the view is on screen while its alpha rises;
            // both fades take 600 ms and run together.
            YoYo.with(Techniques.FadeIn)
                    .onStart(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            viewShow.setVisibility(View.VISIBLE);
                        }
                    })
                    .duration(600)
                    .playOn(viewShow);

            // GONE is applied only when the fade-out ends, so the view stays laid out while it
            // fades.
            YoYo.with(Techniques.FadeOut)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            viewGone.setVisibility(View.GONE);
                        }
                    })
                    .duration(600)
                    .playOn(viewGone);
        } catch (Exception e) {
            // If starting either animation throws, the end state is applied at once, so the swap
            // still happens without the fade.
            viewShow.setVisibility(View.VISIBLE);
            viewGone.setVisibility(View.GONE);
        }
    }

    @Override
    public void openRamCleaner() {
        if (isAdded()) {
            App.logEvent(app.getResources().getString(R.string.ga_sc_home), app.getString(R.string.ga_action_home), app.getString(R.string.ga_ev_cat_ram), null);
            MainActivity.getInstance(view.getContext()).goToKey(RamKey.create());
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Only the VIP price is loaded here; its text reaches the banner through showPriceLabel.
        presenter.loadPrice();
    }

    @Override
    public void showAppsAlert(MemoryStats stats) {
        if (isAdded()) {
            toggleContainers(R.id.containerApps);
            // The apps alert uses the same fixed ceiling of 300 as the app gauge, and its centre
            // text is the raw count rather than a percent.
            cpuEmtyProg.setProgressMax(300);
            cpuEmtyProg.setProgressWithAnimation(stats.getAppCount());
            cpuTempDegrees.setVisibility(View.VISIBLE);
            tempIcon.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.getLayoutParams().height = (int) view.getContext().getResources().getDimension(R.dimen._30sdp);
            tempIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.app_icon));
            cpuEmtyProg.setProgressBarColor(ContextCompat.getColor(view.getContext(), R.color.apps_prog_bg));
            containerInnerCirc.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cat_apps_bg_selector));
            cpuTempDegrees.setText(stats.getAppCount() + "");
            cpuText.setText(view.getContext().getResources().getString(R.string.caution_app_usage));
            txtAdvt.setText(R.string.ram_app_alert_advt_txt);
        }
    }

    @Override
    public void openStorageCleaner() {
        if(isAdded()) {
            MainActivity.getInstance(view.getContext()).goToKey(StorageKey.create());
        }
    }

    @Override
    public void showFallAlert(MemoryStats stats) {
        if (isAdded()) {
            toggleContainers(R.id.containerTemp);
            cpuEmtyProg.setProgressMax(100);
            // The fall alert has no measured value: the ring is fixed at 70 of 100, the degrees
            // text is hidden and the icon is enlarged, which is why the other alerts restore
            // visibility and size.
            cpuEmtyProg.setProgressWithAnimation(70);
            cpuTempDegrees.setVisibility(View.GONE);
            tempIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.icon_24_7_logo));
            cpuEmtyProg.setProgressBarColor(ContextCompat.getColor(view.getContext(), R.color.red));
            containerInnerCirc.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.cat_temp_bg_selector));
            cpuText.setText(R.string.fall_detection_title);
            tempIcon.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen._65sdp);
            tempIcon.getLayoutParams().height = (int) view.getContext().getResources().getDimension(R.dimen._65sdp);
            txtAdvt.setText(R.string.fall_detect_alert_advt_txt);
        }
    }

    @Override
    public void showOtherAlert(MemoryStats stats) {
        // Any other alert type falls back to the RAM alert layout.
        showRamAlert(stats);
    }

    @Override
    public void showPriceLabel(String price) {
        if (isAdded()) {
            // Guarded because the price may arrive after the fragment has been detached.
            this.vipBannerPriceTv.setText(price);
        }
    }
}
