/*
 * Full-screen loading dialog with a Lottie animation and either a dark or a transparent
 * background. onCreate colours the background found by initViews. onStart finds the animation
 * view, plays it, and may schedule a DismissTask on a Handler to close the dialog 10 seconds
 * later. onStop stops the animation and cancels that pending dismissal. The handler and the task
 * are created lazily, once, and reused across shows, and the back button is ignored.
 */
package com.telnovo.full.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.telnovo.full.utils.LottieUtils;

import java.util.concurrent.TimeUnit;

public class LoaderDialog extends FullScreenDialog {
    /**
     * Package-visible so that DismissTask can pass it to DialogUtils.
     */
    AppCompatActivity activity;
    private ConstraintLayout background;
    private boolean darkBackground = false;
    /**
     * Read only in scheduleHide and set only by the three-argument constructor; the one-argument
     * constructor leaves both flags false.
     */
    private boolean autoHide = false;
    private LottieAnimationView animationView;

    private Handler handler;

    private Runnable hideRunnable;

    public LoaderDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;


    }

    /**
     * Creates the handler and the task once; a no-argument Handler binds to the looper of the
     * calling thread, which here is the one running onStart.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler();
        }

        if (hideRunnable == null) {
            hideRunnable = new DismissTask(this);
        }
    }

    /**
     * Does nothing if no hide was ever scheduled.
     */
    private void cancelHide() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }


    /**
     * Posts the shared DismissTask with a 10-second (10000 ms) delay, depending on autoHide.
     */
    private void scheduleHide() {                           // called from onStart()
        if (!autoHide) {
            ensureHandler();
            handler.postDelayed(hideRunnable, TimeUnit.SECONDS.toMillis(10));
        }
    }


    public LoaderDialog(AppCompatActivity activity, boolean darkBackground, boolean autoHide) {
        super(activity);
        this.activity = activity;
        this.darkBackground = darkBackground;
        this.autoHide = autoHide;


    }

    @Override
    protected int getLayoutResId() {
        // The dark layout serves both background modes; onCreate sets the actual colour.
        return R.layout.dialog_custom_loader_dark;
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        background = findViewById(R.id.loaderBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // background must already have been found by initViews, or this call fails.
        if (darkBackground) {
            background.setBackgroundColor(ContextCompat.getColor(activity, R.color.dialogBackground));
        } else {
            background.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animationView == null) {
            animationView = findViewById(R.id.fitlersLoader);
        }
        // Replays an animation already set up on an earlier show; otherwise it loads the "Logo"
        // animation through LottieUtils.
        if (animationView.getAnimation() != null) {
            animationView.playAnimation();
        } else {
            LottieUtils.setupAnimation(animationView, "Logo", true);
        }
        scheduleHide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        // Cancelling here keeps a dismissal from firing after the dialog has stopped.
        cancelHide();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Setting a dismiss listener also cancels any pending automatic hide.
        cancelHide();
        super.setOnDismissListener(listener);
    }

    @Override
    public void onBackPressed() {

    }


}
