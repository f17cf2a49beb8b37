/*
 * Battery screen that shows capacity, charge percent and three hours-left estimates, plus the most
 * used apps, whose background processes the user can kill. Data moves in a loop through
 * BatteryPresenter: initContent asks the presenter to refresh, the presenter calls back
 * ensureUsageAccess, usage data loads, and showTopApps fills the views and asks for an
 * interstitial. An icon tap goes from the adapter to the presenter, then onKillAppRequested, a
 * confirmation popup, killBackgroundApp, and back to onAppKilled. Between onStart and onStop the
 * fragment is on the EventBus and holds a battery-changed receiver, whose events rerun loadData.
 */
package com.telnovo.full.fragments.fragment_battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.dialogs.LoaderDialog;
import com.telnovo.full.dialogs.PermissionDialog;
import com.telnovo.full.dialogs.PopupDialog;
import com.telnovo.full.events.BatteryEvent;
import com.telnovo.full.flow.base.BaseFlowScreen;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.receivers.BatteryReceiver;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.GlideRequestBuilder;
import com.telnovo.full.utils.battery.BatteryHelper;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

public class BatteryFragment extends BaseFlowScreen implements BatteryView {

    /**
     * These view fields are set by BatteryFragment_ViewBinding when bindViews runs and are cleared
     * by its unbind.
     */
    CircularProgressBar cpbBattery;
    TextView tvBatteryCapacity, tvBatteryPercent;
    TextView tvHoursLeftNum, tvScreenHoursLeftNum, tvVideoHoursLeftNum;
    TextView tvAppTime1, tvAppTime2, tvAppTime3;
    ImageView ivAppIcon1, ivAppIcon2, ivAppIcon3;
    RelativeLayout bottomAreaContainer;
    LinearLayout demandingAppsContainer;
    TextView extendBatteryLifeTv;
    TextView bckBtn;
    RecyclerView rvAppIcons;
    View containerFinish;
    /**
     * Created once in onResume and dismissed in onStop or when the top apps arrive. It is null
     * before the first resume.
     */
    private LoaderDialog dialog;
    private BatteryPresenter presenter;
    /**
     * Holds the delayed interstitial post. onDestroy removes its callbacks so the ad does not show
     * after the fragment is destroyed.
     */
    private Handler handler;
    App app = App.getInstance();

    /**
     * Created only when showTopApps receives at least three apps; it stays null otherwise.
     */
    private AppIconAdapter adapter;

    /** Battery changes reach BatteryReceiver only while it is registered; it posts the event below. */
    private final BatteryReceiver batteryReceiver = new BatteryReceiver();

    /**
     * Starts the usage-access settings screen only when some activity resolves the intent. Request
     * code 1984 is matched in onActivityResult.
     */
    private void openUsageAccessSettings() {
        if (isAdded()) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            if (intent.resolveActivity(rootView.getContext().getPackageManager()) != null)
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1984);
        }
    }

    private void dismissDialog() {
        if (isAdded())
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
    }

    final void sendExtendBatteryAnalytics() {
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_battery),
                App.getInstance().getResources().getString(R.string.ga_action_extend_battery),
                App.getInstance().getResources().getString(R.string.ga_category_battery), "");
    }

    private void checkUsageAccessGranted() {
        isAdded();
    }

    private void showUsageAccessDialog() {
        // Confirming opens usage-access settings. Declining still loads usage data, which without
        // permission falls back to the full app list.
        PermissionDialog dialog = new PermissionDialog((MainActivity) rootView.getContext());
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            if (dialog.isConfirmed()) {
                openUsageAccessSettings();
            } else {
                presenter.loadUsageData(rootView.getContext());
            }
        });
    }

    /**
     * The back button and the finish area both deactivate the lead test tracker before going back.
     * The finish area also logs a goal and marks the fourth test done after the back press.
     */
    private void setupClickListeners() {
        extendBatteryLifeTv.setOnClickListener(new BatteryExtendClickListener(this));

        bckBtn.setOnClickListener(v -> {
            if (isAdded()) {
                MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setActive(false);
                MainActivity.getInstance(rootView.getContext()).onBackPressed();
            }
        });
        containerFinish.setOnClickListener(v -> {
            App.logGoal(App.getStringRes(R.string.walkme_finished_test), App.getStringRes(R.string.walkme_test_name), getScreenName());
            MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setActive(false);
            MainActivity.getInstance(rootView.getContext()).onBackPressed();
            MainActivity.getInstance(rootView.getContext()).getLeadTestTracker().setFourthTestDone(true);
        });
    }

    @Override
    public void ensureUsageAccess() {
        if (app.hasUsageStatsPermission()) {
            presenter.loadUsageData(rootView.getContext());
        } else {
            showUsageAccessDialog();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return app.getResources().getString(R.string.ga_sc_battery);
    }

    @Override
    protected void loadData() {
        tvBatteryCapacity.setText(String.format("%s ma/h", BatteryHelper.getBatteryCapacity(rootView.getContext())));
        // Locale.ENGLISH fixes the digit format; %d%% prints a value such as 57%.
        tvBatteryPercent.setText(String.format(Locale.ENGLISH, "%d%%", presenter.getBatteryPercent(rootView.getContext())));
        // Must run before getHourEstimates, which is null until the first call. Keys 1 to 3 feed
        // the three text views below in order.
        presenter.computeHourEstimates(rootView.getContext());
        String hoursLeftText = presenter.getHourEstimates().get(1);
        tvHoursLeftNum.setText(hoursLeftText);
        String screenHoursLeftText = presenter.getHourEstimates().get(2);
        tvScreenHoursLeftNum.setText(screenHoursLeftText);
        String videoHoursLeftText = presenter.getHourEstimates().get(3);
        tvVideoHoursLeftNum.setText(videoHoursLeftText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery;
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Subscribe
    public void batteryReceiverEvent(BatteryEvent event) {
        // Refreshes only for a non-null, not-low event that carries the battery, and only with
        // usage access.
        if (event != null && !event.isLow() && event.getBattery() != null) {
            if (app.hasUsageStatsPermission())
                loadData();
        }
    }

    /**
     * Removes the row from the adapter's list, then notifies a range change from that position
     * onward. This makes the rows below rebind, so their click lambdas capture their new
     * positions. Skipped once the fragment is detached.
     */
    @Override
    public void onAppKilled(int position) {
        if (isAdded()) {
            adapter.getApps().remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the usage-access request is handled. If permission was granted on return, usage
        // data loads.
        if (requestCode == 1984 && isAdded()) {
            if (app.hasUsageStatsPermission()) {
                presenter.loadUsageData(rootView.getContext());
            } else {
                checkUsageAccessGranted();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            if (dialog == null) {
                dialog = new LoaderDialog(MainActivity.getInstance(rootView.getContext()));
            }
            // Animates the ring to the current charge percent on each resume, then refreshes the
            // text values.
            cpbBattery.setProgressWithAnimation(presenter.getBatteryPercent(rootView.getContext()));
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events and battery broadcasts reach the
        // screen only while it is started. Each start is balanced by a stop.
        EventBus.getDefault().register(this);
        requireContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStop() {
        // Unregisters in the reverse order of onStart, then dismisses the loader before the
        // fragment stops.
        requireContext().unregisterReceiver(batteryReceiver);
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onStop();
    }

    @Override
    public void showInterstitial() {
        if (isAdded()) {
            // The ad is shown 4000 ms after the top apps arrive, unless onDestroy clears the
            // handler first.
            handler = new Handler();
            handler.postDelayed(() -> AdManager.getInstance().showInterstitial(rootView.getContext(), AdManager.AdName.INTERSTITIAL_TEST, true, null), 4000);
        }
    }

    @Override
    public void onKillAppRequested(int position, InstalledApp installedApp) {
        PopupDialog dialog = new PopupDialog(
                MainActivity.getInstance(rootView.getContext()), PopupDialog.DialogType.DIALOG_BATTERY_KILL_PROCESS);
        dialog.show();
        // The kill runs only if the popup was confirmed when it closed. Dismissing it any other
        // way leaves the app in the list.
        dialog.setOnDismissListener(dialogInterface -> {
            if (dialog.isConfirmed()) {
                presenter.killBackgroundApp(position, installedApp);
            }
        });
    }

    @Override
    public void showTopApps(List<InstalledApp> topApp) {
        // Made visible first so that any earlier hide is undone. It is hidden again below when the
        // list is null or empty.
        bottomAreaContainer.setVisibility(View.VISIBLE);
        if (isAdded()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        presenter.requestInterstitial();

        // Fills one, two or three icon slots by list size and hides the unused ones. For example,
        // two apps set icons 1 and 2 with formatHoursLeft(1) and (2), and hide icon 3 and its
        // time.
        if (topApp == null || topApp.isEmpty()) {
            bottomAreaContainer.setVisibility(View.GONE);
        } else if (topApp.size() < 2) {
            loadAppIcon(ivAppIcon1, topApp.get(0).getPackageName());
            tvAppTime1.setText(presenter.formatHoursLeft(1, rootView.getContext()));
            ivAppIcon2.setVisibility(View.GONE);
            ivAppIcon3.setVisibility(View.GONE);
            tvAppTime2.setVisibility(View.GONE);
            tvAppTime3.setVisibility(View.GONE);
        } else if (topApp.size() < 3) {
            loadAppIcon(ivAppIcon1, topApp.get(0).getPackageName());
            loadAppIcon(ivAppIcon2, topApp.get(1).getPackageName());
            tvAppTime1.setText(presenter.formatHoursLeft(1, rootView.getContext()));
            tvAppTime2.setText(presenter.formatHoursLeft(2, rootView.getContext()));
            ivAppIcon3.setVisibility(View.GONE);
            tvAppTime3.setVisibility(View.GONE);
        } else {
            loadAppIcon(ivAppIcon1, topApp.get(0).getPackageName());
            loadAppIcon(ivAppIcon2, topApp.get(1).getPackageName());
            loadAppIcon(ivAppIcon3, topApp.get(2).getPackageName());
            tvAppTime1.setText(presenter.formatHoursLeft(1, rootView.getContext()));
            tvAppTime2.setText(presenter.formatHoursLeft(2, rootView.getContext()));
            tvAppTime3.setText(presenter.formatHoursLeft(3, rootView.getContext()));
        }

        // The scrolling icon list appears only with three or more apps. The adapter keeps this
        // same list object, so kills remove items from it.
        if (topApp == null || topApp.size() < 3) {
            demandingAppsContainer.setVisibility(View.GONE);
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvAppIcons.setLayoutManager(llm);
            adapter = new AppIconAdapter(rootView.getContext(), topApp, ((installedApp, position) -> presenter.onAppKillRequested(position, installedApp)));
            SlideInLeftAnimator itemAnimator = new SlideInLeftAnimator();
            // A short add and a longer remove animation, in milliseconds, for the slide-in
            // animator.
            itemAnimator.setAddDuration(90L);
            itemAnimator.setRemoveDuration(325L);
            rvAppIcons.setItemAnimator(itemAnimator);
            rvAppIcons.setAdapter(adapter);
        }

    }

    @Override
    public void createPresenter() {
        // Repeated calls keep the first presenter, which holds this fragment as its view.
        if (presenter == null)
            presenter = new BatteryPresenter(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_battery_test_start));

        // From Lollipop on, the presenter routes back through ensureUsageAccess to check
        // permission. Older versions load usage data directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.refreshAfterSetup();
        } else {
            presenter.loadUsageData(rootView.getContext());
        }

        setupClickListeners();
    }

    private void loadAppIcon(ImageView icon, String pkgName) {
        // Skips loading once detached, since the context comes from rootView. Errors show the
        // default launcher icon.
        if (isAdded()) {
            GlideRequestBuilder<Drawable> request = GlideHelper.with(rootView.getContext())
                    .load(app.getAppIcon(pkgName));
            request.errorRes(R.drawable.defualt_launch_icon);
            request.into(icon);
        }
    }

}
