/*
 * Camera screen that records a clip of at most 20 seconds and then hands it to the video screen.
 * Buttons get their listeners only once OpenCV reports ready. A record tap goes to
 * VideoRecPresenter, which calls back onRecordingStarted or showError. A stop tap makes the camera
 * stop capturing, and RecordCameraListener then opens the video page with the finished file. The
 * busy flag and a 3.3 second delayed reset keep the record button from taking a second tap while a
 * start is going on, and the front camera disables the flash button.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_video.video_key.VideoKey;
import com.telnovo.full.fragments.framgent_camera.CamFragment;
import com.telnovo.full.flow.opencv.OpenCvFlowScreen;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.camera.CameraPreviewCallback;

import java.io.File;

public class VideoRecFragment extends OpenCvFlowScreen implements VideoRecView {

    CameraView cameraView;
    ImageButton recordBtn;
    ImageView switchCamera;
    ImageView recordIcon;
    TextView timer;
    TextView switchTxt;

    ImageView flashBtn;

    TextView flashTxt;
    /**
     * Created in createPresenter; RecordClickListener reads it directly to start or stop
     * recording.
     */
    VideoRecPresenter presenter;

    private CameraPreviewCallback cameraHelper;
    private Animation rotateAnim;
    // Blocks the record button while a recording is starting or stopping
    boolean busy = false;


    private void setClickListeners() {
        recordBtn.setOnClickListener(new RecordClickListener(this));

        switchCamera.setOnClickListener(new SwitchCameraClickListener(this));

        flashBtn.setOnClickListener(new FlashClickListener(this));

    }

    /**
     * Dims the record button and schedules ResetRecordButtonTask 3300 ms later on the main thread,
     * where this runs from the record tap. Until then busy blocks further taps.
     */
    private void lockRecordButton() {
        recordBtn.setAlpha(0.5f);
        final Handler handler = new Handler();
        handler.postDelayed(new ResetRecordButtonTask(this), 3300);
    }


    /**
     * Loads a fresh rotation on each call and sets it to 800 ms, replacing the duration from the
     * resource.
     */
    private Animation loadRotateAnimation() {
        rotateAnim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.btn_rotate);
        rotateAnim.setDuration(800);
        return rotateAnim;
    }

    private void setupCamera() {
        // Binding to the fragment's lifecycle lets the camera open and close with it. The 20000 ms
        // cap ends capture by itself if stop is never tapped.
        cameraView.setLifecycleOwner(this);
        cameraView.setVideoMaxDuration(20000);
        cameraView.addCameraListener(new RecordCameraListener(this));

    }

    /**
     * Hides camera switching while recording and shows the timer and the finish icon.
     */
    private void showRecordingState() {
        switchCamera.setVisibility(View.INVISIBLE);
        timer.setVisibility(View.VISIBLE);
        recordIcon.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.icon_finish_record));
    }

    /**
     * The controls are refreshed right after toggling facing, so the flash button matches the new
     * camera.
     */
    final void onSwitchCamera() {
        cameraView.toggleFacing();
        switchCamera.setAnimation(loadRotateAnimation());
        updateCameraControls();
    }

    /**
     * Returns null if createPresenter has not run yet.
     */
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return baseActivity.getResources().getString(R.string.ga_sc_video_recorder);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_recorder;
    }

    @Override
    public void onOpenCvReady() {
        setupCamera();
        setClickListeners();
    }

    @Override
    public void onOpenCvError() {
        if (!isAdded()) return;
        Toast.makeText(rootView.getContext(), "Error Could'nt initialise the page.", Toast.LENGTH_SHORT).show();
    }

    /**
     * OFF switches to TORCH, a steady light that stays on while recording; any other mode,
     * including one set elsewhere, switches to OFF.
     */
    public void toggleFlash() {
        if (!isAdded()) return;
        if (cameraView.getFlash() == Flash.OFF) {
            setFlashMode(Flash.TORCH, R.drawable.flash_on, R.string.flash_torch);
        } else {
            setFlashMode(Flash.OFF, R.drawable.flash_off, R.string.flash_off);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraHelper != null) {
            cameraHelper.startRecording();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            cameraHelper.stopRecording();
            throw null;
        }
    }

    @Override
    public void onRecordingStopped() {
        if (!isAdded()) return;

        // This only ends the capture; the file arrives later in RecordCameraListener.onVideoTaken,
        // which opens the video page.
        cameraView.stopCapturingVideo();


    }

    final void openVideoPage(File videoFile) {
        if (!isAdded()) return;

        Bundle bundle = new Bundle();
        // VideoPresenter.startFromBundle reads this same videoUrl key.
        bundle.putString("videoUrl", videoFile.getAbsolutePath());
        VideoKey key = VideoKey.create();
        // createFragment caches its fragment in the key, so the arguments set here stay on the
        // instance shown after replaceTopKey.
        key.createFragment().setArguments(bundle);
        MainActivity.getInstance(rootView.getContext()).replaceTopKey(key);
    }

    @Override
    public void showTimer(int second) {
        if (!isAdded()) return;
        // Joining with an empty string turns the number into text; setText(int) would treat it as
        // a resource id.
        timer.setText(second + "");
    }

    @Override
    public void createPresenter() {
        presenter = new VideoRecPresenter(this);
    }

    @Override
    public void onRecordingStarted(File videoFile) {
        if (!isAdded()) return;
        showRecordingState();
        // Capture goes into the file the presenter created. The button is dimmed and locked right
        // after, so busy stays set for the 3.3 second delay.
        cameraView.startCapturingVideo(videoFile);

        lockRecordButton();
        switchTxt.setVisibility(View.GONE);
    }

    public void updateCameraControls() {
        if (!isAdded()) return;

        // The front camera gets its flash button made unclickable and dimmed, and the switch label
        // is set to the back_camera string; the back camera gets the opposite.
        if (cameraView.getFacing() == Facing.FRONT) {
            flashBtn.setClickable(false);
            flashBtn.setAlpha(0.5f);
            switchTxt.setText(R.string.back_camera);
        } else {
            flashBtn.setClickable(true);
            flashBtn.setAlpha(1.0f);
            switchTxt.setText(R.string.front_camera);
        }

    }

    /**
     * Callers pass a drawable and a string resource id that match flashMode; the flash button also
     * plays a flip animation.
     */
    public void setFlashMode(Flash flashMode, int resIcon, int resTxt) {
        cameraView.setFlash(flashMode);

        flashBtn.setBackground(ContextCompat.getDrawable(MainActivity.getInstance(rootView.getContext()), resIcon));
        playFlipAnimation(flashBtn);
        flashTxt.setText(resTxt);

    }

    /**
     * Loads the flipping animator fresh each time and runs it for CamFragment.animDuration; a
     * detached fragment skips it.
     */
    private void playFlipAnimation(View target) {
        if (!isAdded()) return;

        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(rootView.getContext(),
                R.animator.flipping);
        anim.setTarget(target);
        anim.setDuration(CamFragment.animDuration);
        anim.start();
    }

    @Override
    public void showError() {
        // The recording never started, so the record button takes taps again.
        busy = false;
        if (!isAdded()) return;
        Toast.makeText(rootView.getContext(), "Error something went wrong", Toast.LENGTH_SHORT).show();
    }
}
