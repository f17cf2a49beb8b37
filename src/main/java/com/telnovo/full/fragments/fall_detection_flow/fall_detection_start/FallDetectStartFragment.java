/*
 * Entry screen of the fall-detection flow. It plays an intro animation and wires the start button
 * to a StartClickListener, which moves on to the shake calibration. The animation plays on resume
 * and pauses on stop, and the presenter only holds a reference back to this view.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.LottieUtils;

public class FallDetectStartFragment extends BaseFragment implements StartCalibrationView {

    FallDetectStartPresenter presenter;

    RelativeLayout btnStartCalibration;

    LottieAnimationView lottieFallDetectStart;

    @Override
    protected String getScreenName() {
        Resources res = context.getResources();
        return res.getString(R.string.ga_sc_fall_detect_start);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fall_detect_start;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, rootView);
        // Sets up the animation after binding so that lottieFallDetectStart is non-null. Playback
        // itself starts in onResume.
        LottieUtils.setupAnimation(lottieFallDetectStart, "fallDetectionStart", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips playback while the animation view is not bound.
        if (lottieFallDetectStart != null) {
            lottieFallDetectStart.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lottieFallDetectStart != null) {
            lottieFallDetectStart.pauseAnimation();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // Runs after super.initContent and dereferences btnStartCalibration, so the button must
        // already be bound here or this call throws NullPointerException.
        bindClickListeners();
    }

    private void bindClickListeners() {
        StartClickListener listener = new StartClickListener(this);
        btnStartCalibration.setOnClickListener(listener);
    }

    @Override
    public void createPresenter() {
        if (presenter == null) presenter = new FallDetectStartPresenter(this);
    }
}
