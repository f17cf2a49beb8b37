/*
 * Photo capture screen built on CameraView. initContent ties the camera to this fragment's
 * lifecycle, attaches the presenter's CameraCallbacks and installs the click listeners. When the
 * camera opens, the callbacks refresh the facing controls and start face detection. The first
 * detection stops it and sets a flag in the presenter. A record tap captures a picture, and the
 * JPEG goes to the presenter's processPhoto. onPhotoSaved, given a saved file, hands its path and
 * the face flag to a selfie screen through replaceTopKey. Every view callback returns early when
 * the fragment is not added.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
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
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.telnovo.full.fragments.fragment_selfie.selfie_key.SelfieKey;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.DebugLog;

import java.io.File;

import me.grantland.widget.AutofitTextView;

public class CamFragment extends BaseFragment implements CamView {


    /**
     * Shared duration in milliseconds for the switch-camera rotation and the flash flip animation.
     * Because it is public and static, changing it affects every instance.
     */
    public static int animDuration = 400;

    CameraView cameraView;
    ImageButton recordBtn;
    ImageView switchCamera;
    ImageView flashBtn;
    TextView switchTxt;
    TextView flashTxt;
    AutofitTextView timer;


    private CamPresenter presenter;
    /**
     * This is created on the first showProgress call and then reused; hideProgress only dismisses
     * it.
     */
    private FullScreenDialog loadingDialog;


    final void capturePicture() {
        if (!this.isAdded()) return;

        // The picture does not come back from this call; it arrives later through
        // CameraCallbacks.onPictureTaken.
        this.cameraView.capturePicture();
    }

    @Override
    public void stopFaceDetection() {
        if (!isAdded()) return;
        cameraView.stopFaceDetection();
    }

    @Override
    public void showError() {
        if (!isAdded()) return;
        Toast.makeText(rootView.getContext(), "Something went wrong, try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateFacingControls() {

        if (!isAdded()) return;
        final Facing facing = this.cameraView.getFacing();

        // With the front camera, the flash button becomes unclickable and is drawn at half
        // opacity. Any other facing re-enables it at full opacity and shows the back-camera
        // caption.
        if (facing == Facing.FRONT) {
            this.flashBtn.setClickable(false);
            this.flashBtn.setAlpha(0.5f);
            switchTxt.setText(R.string.front_camera);

        } else {
            this.flashBtn.setClickable(true);
            this.flashBtn.setAlpha(1.0f);
            switchTxt.setText(R.string.back_camera);
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return context.getResources().getString(R.string.ga_sc_camera);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, this.rootView);
    }

    public Animation loadRotateAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.btn_rotate);
        animation.setDuration(animDuration);
        return animation;
    }

    public void setupCamera() {
        // Binding to this fragment lets CameraView open and close with the fragment's lifecycle.
        // presenter must already exist, because the listener comes from it.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(presenter.createCameraListener());
    }

    public void setupClickListeners() {


        this.recordBtn.setOnClickListener(new RecordClickListener(this));
        this.switchCamera.setOnClickListener(new SwitchCameraClickListener(this));
        this.flashBtn.setOnClickListener(new FlashClickListener(this));

    }

    public void switchFacing() {
        if (!isAdded()) return;

        this.cameraView.toggleFacing();
        this.switchCamera.setAnimation(loadRotateAnimation());
        // The face flag is cleared because a face seen by the previous camera no longer applies.
        // Detection is started again from onCameraOpened.
        presenter.setFaceDetected(false);
    }

    public void toggleFlash() {
        if (!isAdded()) return;

        // Only OFF switches to ON. Any other mode the camera reports, such as AUTO, is switched to
        // OFF.
        if (this.cameraView.getFlash() == Flash.OFF) {
            this.updateFlash(Flash.ON, R.drawable.flash_on,R.string.flash_on);
        } else {
            this.updateFlash(Flash.OFF, R.drawable.flash_off,R.string.flash_off);
        }

    }

    @Override
    public void startFaceDetection() {

        if (!isAdded()) return;

        // Without device support the face flag is forced to false, so the selfie screen later
        // receives false for this photo.
        if (cameraView.isFaceDetectionSupported()) {

            this.cameraView.startFaceDetection();


        } else {
            DebugLog.debug("CamFragment", "No face detection built in device");
            presenter.setFaceDetected(false);
        }

    }

    @Override
    public void hideProgress() {

        if (!isAdded()) return;

        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {

        if (!isAdded()) return;

        // A new loader is made when none exists or when the current dialog is some other
        // FullScreenDialog type. An existing CustomNativeLoader is reused.
        if (this.loadingDialog == null || !(this.loadingDialog instanceof CustomNativeLoader)) {
            this.loadingDialog = new CustomNativeLoader(MainActivity.getInstance(this.rootView.getContext()));
        }

        // The isShowing check means repeated calls show the dialog only once.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void createPresenter() {
        this.presenter = new CamPresenter(this);
    }

    @Override
    public void onPhotoSaved(File file) {
        if (!isAdded()) return;

        Bundle bundle = new Bundle();
        // The selfie fragment receives the file's absolute path and whether a face was seen, under
        // these two string keys.
        bundle.putString("selfieParamFileKey", file.getAbsolutePath());
        bundle.putBoolean("selfieParamFaceDetectKey", this.presenter.isFaceDetected());

        SelfieKey key = SelfieKey.create();
        key.createFragment().setArguments(bundle);

        MainActivity.getInstance(this.rootView.getContext()).replaceTopKey(key);



    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Order matters here: setupCamera reads presenter, and the listeners are attached only
        // after the camera has its lifecycle owner and callbacks.
        super.initContent(savedInstanceState);

        setupCamera();
        setupClickListeners();
    }

    /**
     * Sets the mode on the camera, swaps the button background to the matching drawable, flips the
     * button with the shared duration and updates the caption. It has no isAdded check of its own;
     * toggleFlash does that check before calling it.
     */
    public void updateFlash(Flash flash, int iconId,int textId) {
        cameraView.setFlash(flash);
        flashBtn.setBackground(ContextCompat.getDrawable(MainActivity.getInstance(rootView.getContext()), iconId));
        animateFlashIcon(flashBtn);
        flashTxt.setText(textId);
    }

    private void animateFlashIcon(View view) {
        if (!isAdded()) return;


        Animator anim = AnimatorInflater.loadAnimator(this.rootView.getContext(), R.animator.flipping);
        anim.setTarget(view);
        anim.setDuration(animDuration);
        anim.start();
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }
}
