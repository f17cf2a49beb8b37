package com.telnovo.full.fragments.test_cam_pathing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class MainCamera_ViewBinding implements Unbinder {
  private MainCamera target;

  public MainCamera_ViewBinding(MainCamera target, View source) {
    this.target = target;

    target.cameraView = b_2.b(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.timer = b_2.b(source, R.id.timer, "field 'timer'", AutofitTextView.class);
    target.recordBtn = b_2.b(source, R.id.recordBtn, "field 'recordBtn'", ImageButton.class);
    target.recordIcon = b_2.b(source, R.id.recordIcon, "field 'recordIcon'", ImageView.class);
    target.switchCamera = b_2.b(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    target.switchTxt = b_2.b(source, R.id.switchTxt, "field 'switchTxt'", TextView.class);
    target.flashBtn = b_2.b(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    target.flashTxt = b_2.b(source, R.id.flashTxt, "field 'flashTxt'", ImageView.class);
  }
}
