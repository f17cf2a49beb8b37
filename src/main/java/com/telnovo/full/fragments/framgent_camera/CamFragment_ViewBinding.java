/*
 * Connects CamFragment's seven view fields, including the CameraView and the timer text, to their
 * layout ids and releases them. Each lookup searches under the source view and casts to the
 * field's type. When an id is absent it throws, with the field name in the message. unbind nulls
 * its target reference first, so it works once and a second call throws IllegalStateException.
 * After it runs, every view field on the fragment is null.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class CamFragment_ViewBinding implements Unbinder {
  private CamFragment target;

  public CamFragment_ViewBinding(CamFragment target, View source) {
    this.target = target;

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.recordBtn, "field 'recordBtn'", ImageButton.class);
    target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    target.switchTxt = Utils.findRequiredViewAsType(source, R.id.switchTxt, "field 'switchTxt'", TextView.class);
    target.flashTxt = Utils.findRequiredViewAsType(source, R.id.flashTxt, "field 'flashTxt'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    CamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.recordBtn = null;
    target.switchCamera = null;
    target.flashBtn = null;
    target.switchTxt = null;
    target.flashTxt = null;
    target.timer = null;
  }
}
