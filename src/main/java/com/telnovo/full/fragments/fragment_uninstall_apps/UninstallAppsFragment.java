/*
 * Screen that lists the user's installed apps for uninstalling, ordered by usage when usage-stats
 * access is granted. On start it plays a placeholder animation, checks or requests usage access,
 * and asks the presenter to load apps. The presenter calls back showAppList and setTotalCount,
 * which build a top-five grid and a main grid. A delayed handler later swaps the animation for a
 * progress ring and an animated app count, and the presenter is asked to show an interstitial when
 * the count completes. Tapping an icon opens the system uninstall screen, and onResume then checks
 * whether that package disappeared and updates both lists.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.dialogs.PermissionDialog;
import com.telnovo.full.fragments.fragment_battery.AppIconAdapter;
import com.telnovo.full.fragments.fragment_cpu_cooler.GridSpacingDecoration;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.LottieUtils;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class UninstallAppsFragment extends BaseFragment implements UninstallAppsView {

    @BindView(R.id.goBackTxt)
    TextView goBackTxt;
    @BindView(R.id.appIconsRecyclerView)
    RecyclerView appIconsRecyclerView;
    @BindView(R.id.topFiveAppIconsRecyclerView)
    RecyclerView topFiveAppIconsRecyclerView;
    @BindView(R.id.cpbNumOfApps)
    CircularProgressBar cpbNumOfApps;
    @BindView(R.id.tvNumOfApps)
    TextView tvNumOfApps;
    @BindView(R.id.tvUnusedApps)
    TextView tvUnusedApps;
    @BindView(R.id.tvYourApps)
    TextView tvYourApps;
    @BindView(R.id.yourAppsContainer)
    RelativeLayout yourAppsContainer;
    @BindView(R.id.topFiveContainer)
    RelativeLayout topFiveContainer;
    @BindView(R.id.lottieAppsAnim)
    LottieAnimationView lottieAppsAnim;
    @BindView(R.id.progressContainer)
    RelativeLayout progressContainer;
    @BindView(R.id.animationContainer)
    RelativeLayout animationContainer;

    /**
     * Adapter for the main grid, built from allApps in setupRecyclers. onResume removes entries
     * from allApps and then notifies this adapter.
     */
    AppIconAdapter allAppsAdapter;
    /**
     * Adapter for the top-five grid, built from topFiveApps. PostSetupRunnable attaches it to its
     * RecyclerView one second after setup.
     */
    AppIconAdapter topFiveAdapter;
    /**
     * allApps holds the list the presenter passed to showAppList. topFiveApps is a new list filled
     * with the first five entries of allApps, or fewer when it is shorter.
     */
    private List<InstalledApp> allApps, topFiveApps;
    /**
     * Which list the pending uninstall came from. The click listeners set these, and they are
     * cleared at the end of every onResume.
     */
    boolean deleteFromAll, deleteFromTopFive;
    /**
     * Position of the app sent to the uninstall screen, or -1 when none is pending.
     */
    int pendingDeleteIndex = -1;
    private Timer timer = new Timer();
    /**
     * App count reported by the presenter through setTotalCount. The delayed reveal reads it when
     * it runs.
     */
    private int totalCount;
    /**
     * delayHandler runs the delayed reveal of the progress view, and setupHandler runs
     * PostSetupRunnable. onDestroy removes the pending callbacks of both.
     */
    private Handler delayHandler, setupHandler;

    UninstallAppsPresenter presenter;
    /**
     * Whether usage-stats permission was found. It selects usage-ordered or plain loading and the
     * heading texts set in onResume.
     */
    private boolean hasUsageAccess;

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

    /**
     * When permission is already granted, apps load with usage ordering. Otherwise loading waits
     * for the permission dialog's dismiss handler, and hasUsageAccess stays false until then.
     */
    private void refreshUsageAccess() {
        if (App.getInstance().hasUsageStatsPermission()) {
            hasUsageAccess = true;
            presenter.refreshApps(super.rootView.getContext(), hasUsageAccess);
        } else {
            showUsageAccessDialog();
        }
    }

    private void setupGoBackListener() {
        goBackTxt.setOnClickListener(new GoBackClickListener(this));
    }

    /**
     * Opens the usage-access settings only if some activity handles them. The result comes back in
     * onActivityResult under code 1984. Where none does, the list loads without usage ordering.
     */
    private void openUsageAccessSettings() {
        if (isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(super.rootView.getContext().getPackageManager()) != null) {
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1984);
        } else if (isAdded()) {
            presenter.refreshApps(super.rootView.getContext(), hasUsageAccess);
        }
    }

    /**
     * The root view's context is cast to MainActivity, so this screen must be hosted by that
     * activity. On dismiss, a confirmed dialog opens the settings screen, and any other dismissal
     * loads the list without usage ordering.
     */
    private void showUsageAccessDialog() {
        final PermissionDialog usageAccessDialog = new PermissionDialog(((MainActivity) super.rootView.getContext()));
        usageAccessDialog.show();
        usageAccessDialog.setOnDismissListener(dialog -> {
            if (usageAccessDialog.isConfirmed()) {
                openUsageAccessSettings();
            } else {
                hasUsageAccess = false;
                presenter.refreshApps(super.rootView.getContext(), hasUsageAccess);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uninstall_apps;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_uninstall_apps);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, super.rootView);
    }

    /**
     * Returning from usage-access settings re-reads the permission and reloads the list. It also
     * replaces the 5-second reveal from initContent with a 500 ms one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1984 is the request code passed by openUsageAccessSettings.
        if (requestCode == 1984){
            if (App.getInstance().hasUsageStatsPermission()) {
                hasUsageAccess = true;
            }else {
                hasUsageAccess = false;
            }
            presenter.refreshApps(super.rootView.getContext(), hasUsageAccess);
            // Passing null removes every pending callback on this handler, so only the 500 ms
            // reveal posted below stays queued.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
            delayHandler = new Handler(Looper.getMainLooper());
            // Same reveal steps as initContent: hide the animation, show the progress container,
            // fill the ring to 100 over 3000 ms and animate the count up to totalCount.
            delayHandler.postDelayed(() -> {
                animationContainer.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                cpbNumOfApps.setProgressWithAnimation(100, 3000L);
                presenter.animateAppCount(totalCount);
            }, 500);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        LottieUtils.setupAnimationWithSpeed(lottieAppsAnim, "appsAnim", true, 0.85f);
        delayHandler = new Handler(Looper.getMainLooper());
        // totalCount is read when this runs, not when it is posted, so it holds whatever
        // setTotalCount stored within the 5 seconds. If nothing was stored it is 0, and
        // animateCount returns without animating.
        delayHandler.postDelayed(() -> {
            animationContainer.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            cpbNumOfApps.setProgressWithAnimation(100, 3000L);
            presenter.animateAppCount(totalCount);
        }, 5_000);

        // Usage stats require API 21 (Lollipop), so older devices load the plain list straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            refreshUsageAccess();
        } else {
            hasUsageAccess = false;
            presenter.refreshApps(super.rootView.getContext(), hasUsageAccess);
        }

        // This runs right after the request. If the dialog is still open, hasUsageAccess is still
        // false and the shorter heading is shown, and onResume sets the texts again later.
        if (!hasUsageAccess) {
            tvUnusedApps.setText(R.string.delete_unused_apps);
            tvYourApps.setVisibility(View.GONE);
        }

        setupGoBackListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (delayHandler != null){
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        if (setupHandler != null){
            setupHandler.removeCallbacksAndMessages(null);
            setupHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (lottieAppsAnim != null) {
            lottieAppsAnim.playAnimation();
        }

        // The heading texts follow the latest permission state on every resume, including the
        // return from the settings screen.
        if (hasUsageAccess) {
            tvUnusedApps.setText(R.string.unused_apps);
            tvYourApps.setVisibility(View.VISIBLE);
        } else {
            tvUnusedApps.setText(R.string.delete_unused_apps);
            tvYourApps.setVisibility(View.GONE);
        }

        // Check whether the app picked for uninstall is really gone
        if (pendingDeleteIndex != -1) {
            String packageToDelete = "";
            // deleteFromAll selects the main list; otherwise the index is read from topFiveApps.
            // pendingDeleteIndex must therefore be a valid position in the list its flag names.
            if (deleteFromAll) {
                packageToDelete = allApps.get(pendingDeleteIndex).getPackageName();
            } else {
                packageToDelete = topFiveApps.get(pendingDeleteIndex).getPackageName();
            }

            if (packageToDelete != null && !packageToDelete.equals("")) {
                try {
                    // getApplicationInfo throws NameNotFoundException once the package is no
                    // longer installed. Reaching the log line below means the package is still
                    // present, and the catch block handles the removed case.
                    PackageManager pm = getContext().getPackageManager();
                    pm.getApplicationInfo(packageToDelete, 0);
                    DebugLog.debug("UninstallApp", "Package NOT deleted: " + packageToDelete);
                } catch (PackageManager.NameNotFoundException e) {
                    DebugLog.debug("UninstallApp", "Package deleted: " + packageToDelete);
                    App.getInstance().removeApp(packageToDelete);
                    if (deleteFromAll) {
                        // The removal is announced at the old position, the entry is removed from
                        // allApps, and a full refresh follows.
                        allAppsAdapter.notifyItemRemoved(pendingDeleteIndex);
                        allApps.remove(pendingDeleteIndex);
                        allAppsAdapter.notifyDataSetChanged();
                    } else if (deleteFromTopFive) {
                        // Example: removing position 2 of five top apps leaves four. The first app
                        // of the main list is then appended, which refills the top five, and that
                        // app is removed from the main list.
                        topFiveAdapter.removeAppAt(pendingDeleteIndex);
                        topFiveAdapter.notifyItemRemoved(pendingDeleteIndex);
                        topFiveAdapter.notifyDataSetChanged();

                        // When the main list is empty, the top five just shrinks.
                        if (allApps.size() > 0) {
                            topFiveApps.add(allApps.get(0));
                            topFiveAdapter.notifyItemInserted(topFiveApps.size());
                            topFiveAdapter.notifyDataSetChanged();

                            allAppsAdapter.notifyItemRemoved(0);
                            allAppsAdapter.notifyDataSetChanged();
                            allApps.remove(0);
                        }
                    }
                    // The animated total is overwritten with the sum of both list sizes.
                    tvNumOfApps.setText(String.valueOf(topFiveApps.size() + allApps.size()));
                }
            }
        }
        // Reset on every resume, whether or not a deletion was pending, so a later resume without
        // a new tap skips the check.
        pendingDeleteIndex = -1;
        deleteFromAll = deleteFromTopFive = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pauses the animation, which onResume starts again with playAnimation.
        if (lottieAppsAnim != null) {
            lottieAppsAnim.pauseAnimation();
        }
    }

    @Override
    public void showInterstitial() {
        // Reached through the presenter once the count animation shows its final value.
        AdManager.getInstance().showInterstitial(super.rootView.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null);
    }

    /**
     * Builds two five-column grids. The main grid gets its adapter at once. The top-five grid is
     * filled with the first apps, up to five, but gets its adapter only when PostSetupRunnable
     * runs one second later.
     */
    private void setupRecyclers(List<InstalledApp> list) {

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
        appIconsRecyclerView.setLayoutManager(mLayoutManager);
        appIconsRecyclerView.addItemDecoration(new GridSpacingDecoration(5, 30, false));
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(90);
        animator.setRemoveDuration(325);
        appIconsRecyclerView.setItemAnimator(animator);

        // allApps stores the passed list itself, not a copy, so the removals in onResume change
        // the presenter's list directly.
        allApps = list;
        allAppsAdapter = new AppIconAdapter(super.rootView.getContext(), allApps, new AllAppsDeleteListener(this));

        topFiveApps = new ArrayList<>();
        for (int i = 0; i < limitedCount(5); i++) {
            topFiveApps.add(allApps.get(i));
        }
        RecyclerView.LayoutManager topFiveLayoutManager = new GridLayoutManager(getContext(), 5);
        topFiveAppIconsRecyclerView.setLayoutManager(topFiveLayoutManager);
        topFiveAppIconsRecyclerView.addItemDecoration(new GridSpacingDecoration(5, 30, false));

        // The same SlideInUpAnimator instance is set on both grids. PostSetupRunnable later gives
        // the main grid its own animator.
        topFiveAppIconsRecyclerView.setItemAnimator(animator);
        topFiveAdapter = new AppIconAdapter(super.rootView.getContext(), topFiveApps, new TopFiveDeleteListener(this));

        appIconsRecyclerView.setAdapter(allAppsAdapter);
        // Handler() binds to the current thread's looper, so this must be called on a looper
        // thread such as the main thread.
        setupHandler = new Handler();
        setupHandler.postDelayed(new PostSetupRunnable(this), 1000);
    }

    /**
     * Caps count at the list size. With 3 apps, limitedCount(5) returns 3; with 12 apps it returns
     * 5. The top-five loop therefore never reads past the end.
     */
    private int limitedCount(int count) {
        if (allApps.size() > count)
            return count;
        else
            return allApps.size();
    }

    @Override
    public void animateCount(int count) {

        // A zero count skips the animation, so no interstitial is requested either.
        if (count == 0) {
            return;
        }

        ValueAnimator animator = new ValueAnimator();
        // A one-element array lets the lambda change the flag. The interstitial is then requested
        // only once, even if several updates report the final value.
        final boolean[] notShown = {true};

        animator.setObjectValues(0, count);
        animator.addUpdateListener(animation -> {
            int animationValue = (int) animation.getAnimatedValue();
            DebugLog.debug("jdoe", "animationValue: " + animationValue);
            tvNumOfApps.setText(String.valueOf(animationValue));
            if (animationValue == count && notShown[0]) {
                notShown[0] = false;
                if (presenter != null) {
                    presenter.showInterstitialAd();
                }
            }
        });

        // Integer evaluator that rounds the interpolated value. From 0 to 40, fraction 0.5 gives
        // 20 and fraction 1 gives exactly 40, which passes the equality check above.
        animator.setEvaluator((TypeEvaluator<Integer>) (fraction, startValue, endValue) -> Math.round(startValue + (endValue - startValue) * fraction));
        animator.setDuration(3000);
        animator.start();
    }

    @Override
    public void showAppList(List<InstalledApp> allAppsList) {
        setupRecyclers(allAppsList);
    }

    @Override
    public void createPresenter() {
        // Creates the presenter only once, so repeated calls keep the existing presenter and its
        // view reference.
        if (presenter == null)
            presenter = new UninstallAppsPresenter(this);
    }

    @Override
    public void playEntrance(RelativeLayout layoutToAnim) {
        // Bounce-in-up over 750 ms. ShowLayoutCallback makes the layout visible when the animation
        // starts.
        YoYo.with(Techniques.BounceInUp)
                .onStart(new ShowLayoutCallback(this, layoutToAnim))
                .duration(750)
                .playOn(layoutToAnim);

    }

    @Override
    public void setTotalCount(int count) {
        // Only stored here; the delayed reveal reads it later.
        this.totalCount = count;
    }
}
