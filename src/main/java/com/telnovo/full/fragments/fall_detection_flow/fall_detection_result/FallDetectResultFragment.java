/*
 * Shows the outcome of fall detection calibration and sets up the buttons for the next step.
 * bindViews binds the layout, reads the stored calibration value and chooses one of three states.
 * In the first, detection is already active. In the second, a new calibration is above the
 * threshold; this state enables the first mode, saves preferences and starts DetectFallService. In
 * the third, calibration failed and the screen offers another try. Each state puts one of the
 * package's click listeners on the buttons, and the animation plays on resume and pauses on stop.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.services.DetectFallService;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.AdvertisingUtils;
import com.telnovo.full.utils.LottieUtils;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.sensor.AppMode;

import me.grantland.widget.AutofitTextView;

public class FallDetectResultFragment extends BaseFragment implements FallDetectResultView {

    FallDetectResultPresenter presenter;

    /**
     * Read from preferences in bindViews, with -1 as the default when nothing has been stored.
     */
    float calibrationValue;
    /**
     * True only when calibrationValue is above 15, so the default of -1 leads to the retry state.
     */
    boolean hasCalibrated;

    TextView tvCalibrationResultTitle;
    TextView tvCalibrationResultSubTitle;
    RelativeLayout btnStartCalibration;
    TextView btnCalibrationResultOptions;

    AutofitTextView tvCalibrationStopOptions;
    RelativeLayout btnStopCalibration;
    LottieAnimationView lottieFallDetectResult;
    RelativeLayout btnXiaomiIssues;

    /**
     * Writes back under the same key that bindViews reads and StopCalibrationClickListener resets
     * to -1.
     */
    private void saveCalibrationValue() {
        Prefs.put("mCalibratedR", calibrationValue);
    }

    // ----------------------------------------------------------------------------------

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fall_detect_result;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_fall_detect_result);
    }

    // ----------------------------------------------------------------------------------

    @Override
    public void createPresenter() {
        // Creates the presenter only once, so repeated calls keep the same instance.
        if (presenter == null)
            presenter = new FallDetectResultPresenter(this);

    }

    @Override
    protected void releaseViews() {

    }

    // ----------------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Null until ButterKnife binds it in bindViews.
        if (lottieFallDetectResult != null)
            lottieFallDetectResult.playAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lottieFallDetectResult != null)
            lottieFallDetectResult.pauseAnimation();
    }

    // ----------------------------------------------------------------------------------

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected void bindViews() {

        // Binding must come first, because every branch below uses the bound views.
        ButterKnife.bind(this, super.view);
        calibrationValue = Prefs.getFloat("mCalibratedR", -1.0f);
        // For example, a stored 12.3 gives false and the retry state, while 18.0 gives true.
        hasCalibrated = calibrationValue > 15.0f;

        // This check wins over the stored value, so an active detector shows the active state even
        // when the value is 15 or lower.
        if (AdvertisingUtils.isFallDetectionActive(App.getAppContext())) {

            lottieFallDetectResult.setVisibility(View.VISIBLE);
            LottieUtils.setupAnimationWithSpeed(lottieFallDetectResult, "fallDetectionActive", true, 0.8f);

            tvCalibrationResultTitle.setText(R.string.fall_detector_is_active);
            tvCalibrationResultSubTitle.setVisibility(View.GONE);

            tvCalibrationStopOptions.setText(R.string.turn_off_fall_detection);
            tvCalibrationStopOptions.setMaxLines(2);
            tvCalibrationStopOptions.setVisibility(View.VISIBLE);

            // The stop button is made visible only in this branch; the others leave it as the
            // layout set it.
            btnStopCalibration.setVisibility(View.VISIBLE);

            // enable the first mode and persist the state of every mode
            AppMode[] appModes = AppMode.class.getEnumConstants();
            // Only index 0 is changed; the other modes keep their current flag before all of them
            // are saved.
            appModes[0].setEnabled(true);

            for (AppMode appMode : appModes) {
                Prefs.put("mode_" + appMode.getCode(), appMode.isEnabled());
            }

            btnStopCalibration.setOnClickListener(new StopCalibrationClickListener(this));
            btnCalibrationResultOptions.setText(R.string.done);
            btnStartCalibration.setOnClickListener(new DoneClickListener(this));

            // MANUFACTURER is compared ignoring case, so any capitalisation of the name matches.
            if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                btnXiaomiIssues.setVisibility(View.VISIBLE);
                btnXiaomiIssues.setOnClickListener(new FixPermissionsClickListener(this));
            }

        } else if (hasCalibrated) {

            // With no attached activity this branch does nothing, and the views stay as inflated,
            // because the service is started through the activity's application context.
            if (getActivity() != null) {

                PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_fall_protection_finish));
                App.trackScreen(App.getStringRes(R.string.pw_fall_protection_finish));

                App.logEventAll(context.getResources().getString(R.string.ga_sc_fall_detect_result), context.getString(R.string.ga_action_done), context.getString(R.string.ga_ev_label_fall), null, false);

                /****************************** Turning ON the detectFall Service **********************************/
                lottieFallDetectResult.setVisibility(View.VISIBLE);

                // enable the first mode and persist the state of every mode
                AppMode[] appModes = AppMode.class.getEnumConstants();
                appModes[0].setEnabled(true);

                for (AppMode appMode : appModes) {
                    Prefs.put("mode_" + appMode.getCode(), appMode.isEnabled());
                }

                LottieUtils.setupAnimationWithSpeed(lottieFallDetectResult, "fallDetectionActive", true, 0.8f);
                // Writes the value back under the same key; here it is already above 15.
                saveCalibrationValue();

                Intent serviceIntent = new Intent(getActivity().getApplicationContext(), DetectFallService.class);

                // From API 26 on, a service started this way must use startForegroundService;
                // older versions use startService.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    getActivity().getApplicationContext().startForegroundService(serviceIntent);
                } else {
                    getActivity().getApplicationContext().startService(serviceIntent);
                }

                tvCalibrationResultTitle.setText(R.string.fall_detector_is_active);
                tvCalibrationResultSubTitle.setVisibility(View.GONE);

                btnCalibrationResultOptions.setText(R.string.done);
                // In this state Done returns to the root without logging, unlike DoneClickListener
                // in the active state.
                btnStartCalibration.setOnClickListener(new ReturnClickListener(this));

                if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                    btnXiaomiIssues.setVisibility(View.VISIBLE);
                    // Opens the same permissions screen as FixPermissionsClickListener but logs no
                    // event.
                    btnXiaomiIssues.setOnClickListener(new XiaomiIssuesClickListener(this));
                }

            }
        } else {
            lottieFallDetectResult.setVisibility(View.VISIBLE);
            LottieUtils.setupAnimationWithSpeed(lottieFallDetectResult, "shakeFailedAnim", true, 0.8f);

            tvCalibrationResultTitle.setText(R.string.lets_try_again);
            tvCalibrationResultSubTitle.setVisibility(View.VISIBLE);

            btnCalibrationResultOptions.setText(R.string.shake_again);
            // The retry button calls onBackPressed on the main activity, which returns to the
            // previous screen.
            btnStartCalibration.setOnClickListener(new BackPressClickListener(this));
        }
    }
}
