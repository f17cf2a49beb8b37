/*
 * Looks up the eight MainCamera view fields by ID in the given view, assigns them, and sets them
 * back to null on unbind.
 */
package com.telnovo.full.fragments.test_cam_pathing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class MainCamera_ViewBinding implements Unbinder {
  private MainCamera target;

  public MainCamera_ViewBinding(MainCamera target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type. The layout must therefore contain all eight IDs with matching view classes.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AutofitTextView.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.recordBtn, "field 'recordBtn'", ImageButton.class);
    target.recordIcon = Utils.findRequiredViewAsType(source, R.id.recordIcon, "field 'recordIcon'", ImageView.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    target.switchTxt = Utils.findRequiredViewAsType(source, R.id.switchTxt, "field 'switchTxt'", TextView.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    target.flashTxt = Utils.findRequiredViewAsType(source, R.id.flashTxt, "field 'flashTxt'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainCamera target = this.target;
    // unbind can succeed only once. A second call throws, because the target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so the fragment must not
    // use them after unbind.
    target.cameraView = null;
    target.timer = null;
    target.recordBtn = null;
    target.recordIcon = null;
    target.switchCamera = null;
    target.switchTxt = null;
    target.flashBtn = null;
    target.flashTxt = null;
  }
}
