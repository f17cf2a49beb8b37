/*
 * An abstract camera screen fragment that holds the camera preview, timer, record, flash and
 * switch-camera views. MainCamera_ViewBinding fills these from the layout. Subclasses supply the
 * layout, presenter, screen name, view setup and listeners.
 */
package com.telnovo.full.fragments.test_cam_pathing;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;

import me.grantland.widget.AutofitTextView;

public abstract class MainCamera extends BaseFragment implements CameraScreenContract {

    /**
     * These fields are package-private so that MainCamera_ViewBinding, in the same package, can
     * assign them directly.
     */
    CameraView          cameraView;
    AutofitTextView     timer;
    ImageButton         recordBtn;
    ImageView           recordIcon;
    ImageView           flashBtn;
    ImageView           flashTxt;
    ImageView           switchCamera;
    TextView            switchTxt;

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract int getLayoutId();

    protected abstract BasePresenter getPresenter();

    protected abstract String getScreenName();

    protected abstract void setupScreen();
}
