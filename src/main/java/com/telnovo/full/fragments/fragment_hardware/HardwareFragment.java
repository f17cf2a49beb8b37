/*
 * Shows a summary of the device's hardware, driven by HardwarePresenter. initContent runs the
 * title, camera permission request and click binding steps in that order. PermissionCallback
 * records the result in hasCameraPermission and schedules an interstitial. Each onResume refills
 * the hardware values, showing camera megapixels only when permission was granted. handler holds
 * the delayed ad post and is cleared in onDestroy.
 */
package com.telnovo.full.fragments.fragment_hardware;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.ads.PermissionHelper;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.config.DeviceInfo;
import com.telnovo.full.utils.device.MemoryUtils;

import me.grantland.widget.AutofitTextView;

public class HardwareFragment extends BaseFragment implements HardwareView {

    HardwarePresenter presenter;
    /**
     * Package-visible so PermissionCallback can set it. It stays false until a result arrives, so
     * the camera rows read as not available before that.
     */
    boolean hasCameraPermission;
    /**
     * Set by showInterstitial and cleared in onDestroy, so a pending ad post cannot run after
     * destruction.
     */
    private Handler handler;

    @BindView(R.id.goBackBtn)
    TextView goBackBtn;

    @BindView(R.id.hardwareTitle)
    TextView hardwareTitle;
    @BindView(R.id.hardwareSubTitle)
    TextView hardwareSubTitle;
    @BindView(R.id.processorParam)
    TextView processorParam;
    @BindView(R.id.mainCameraParam)
    TextView mainCameraParam;
    @BindView(R.id.osParam)
    TextView osParam;
    @BindView(R.id.resolutionParam)
    TextView resolutionParam;
    @BindView(R.id.ramParam)
    TextView ramParam;
    @BindView(R.id.frontCameraParam)
    TextView frontCameraParam;
    @BindView(R.id.sizeParam)
    TextView sizeParam;

    @BindView(R.id.densityParam)
    TextView densityParam;
    @BindView(R.id.confirmPhoto)
    TextView confirmPhoto;
    @BindView(R.id.titleOur)
    AutofitTextView titleOur;

    @Override
    public void requestCameraPermission() {
        // The activity is found through the root view's context. The callback gets this fragment
        // so it can update hasCameraPermission and reach the presenter.
        MainActivity mainActivity = MainActivity.getInstance(super.view.getContext());
        PermissionHelper.requestPermissions(mainActivity, new PermissionHelper.PermissionTypes[]{PermissionHelper.PermissionTypes.CAMERA}, new PermissionCallback(this));

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return App.getStringRes(R.string.ga_sc_hardware_info);
    }

    @Override
    protected void bindViews() {
        // Binds the @BindView fields to BaseFragment's root view; they stay null until this runs.
        ButterKnife.bind(this, super.view);
    }

    @Override
    public void showTitle() {
        // Skipped when the fragment is not attached.
        if (isAdded()) {
            String ourPrefix = App.getStringRes(R.string.try_our);
            String ourSuffix = App.getStringRes(R.string.booster_cleaner);
            // Builds the prefix in white and the suffix in the storage bar color, joined by a
            // plain space.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString ourPrefixSpn = new SpannableString(ourPrefix);
            ourPrefixSpn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getAppContext(), R.color.white)), 0, ourPrefixSpn.length(), 0);
            spannableStringBuilder.append(ourPrefixSpn);
            spannableStringBuilder.append(new SpannableString(" "));
            SpannableString ourSuffixSpn = new SpannableString(ourSuffix);
            ourSuffixSpn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getAppContext(), R.color.taken_storage_prog_bar)), 0, ourSuffixSpn.length(), 0);
            spannableStringBuilder.append(ourSuffixSpn);
            titleOur.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void showHardwareInfo() {
        processorParam.setText(DeviceInfo.getCpuMaxFreq(true));
        // Camera values are queried only with permission; otherwise the non_available string is
        // shown.
        mainCameraParam.setText(hasCameraPermission ?
                DeviceInfo.getMainCameraMegapixels(true) :
                getString(R.string.non_available));
        osParam.setText(DeviceInfo.getAndroidVersion());
        resolutionParam.setText(DeviceInfo.getScreenResolution());
        ramParam.setText(DeviceInfo.getTotalRam(true));
        frontCameraParam.setText(hasCameraPermission ?
                DeviceInfo.getFrontCameraMegapixels(true) :
                getString(R.string.non_available));
        sizeParam.setText(DeviceInfo.getScreenSize(true, App.getAppContext()));
        // Formats the density number, a space, then the ppi_suffix string.
        densityParam.setText(String.format("%s %s",
                String.valueOf(DeviceInfo.getScreenDensity()),
                super.view.getContext().getResources().getString(R.string.ppi_suffix)));
        hardwareSubTitle.setText(App.getAppContext().getDeviceInfo().getDisplayName());
        // The check is strictly above 24, so SDK 24 itself gets the old_but_gold text.
        if (MemoryUtils.getSdkVersion() > 24) {
            hardwareTitle.setText(App.getAppContext().getResources().getString(R.string.young_and_beautiful));
        } else {
            hardwareTitle.setText(App.getAppContext().getResources().getString(R.string.old_but_gold));
        }

    }

    @Override
    public void setupClickListeners() {
        // Back is delegated to MainActivity's onBackPressed, and only while attached.
        goBackBtn.setOnClickListener(v -> {
            if (isAdded()) {
                MainActivity.getInstance(view.getContext()).onBackPressed();
            }
        });
        confirmPhoto.setOnClickListener(v -> App.getInstance().openCleanerApp(view.getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the delayed interstitial
        // does not run after destroy.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the values reflect whatever hasCameraPermission holds at that
        // moment.
        presenter.loadHardwareInfo();
    }


    @Override
    public void showInterstitial() {
        if (isAdded()) {
            // Each call replaces handler with a new one. The ad is shown 4000 ms later with the
            // INTERSTITIAL_TEST name, using view's context at that time.
            this.handler = new Handler();
            this.handler.postDelayed(() -> AdManager.getInstance().showInterstitial(view.getContext(), AdManager.AdName.INTERSTITIAL_TEST,
                    true,
                    null), 4000);

        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The permission result later triggers the interstitial through PermissionCallback.
        presenter.loadTitle();
        presenter.requestPermission();
        presenter.bindClicks();
    }

    @Override
    public void createPresenter() {
        // Assigns the presenter that initContent, onResume and PermissionCallback dereference.
        this.presenter = new HardwarePresenter(this);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void unregisterListeners() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hardware;
    }


}
