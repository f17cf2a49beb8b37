/*
 * ButterKnife binding that fills the fragment's camera, button, icon and text view fields from the
 * inflated layout, and sets them back to null on unbind.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.R;

public class VideoRecFragment_ViewBinding implements Unbinder {
    private VideoRecFragment target;

    public VideoRecFragment_ViewBinding(VideoRecFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when an id is
        // missing from the layout or has another view type, so the layout must contain all eight
        // views.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
        target.recordBtn = Utils.findRequiredViewAsType(source, R.id.recordBtn, "field 'recordBtn'", ImageButton.class);
        target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
        target.recordIcon = Utils.findRequiredViewAsType(source, R.id.recordIcon, "field 'recordIcon'", ImageView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.switchTxt = Utils.findRequiredViewAsType(source, R.id.switchTxt, "field 'switchTxt'", TextView.class);
        target.flashBtn = Utils.findRequiredViewAsType(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
        target.flashTxt = Utils.findRequiredViewAsType(source, R.id.flashTxt, "field 'flashTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoRecFragment target = this.target;
        // A second unbind throws because the first one cleared target. After unbind, the
        // fragment's view fields are null, so view access must not follow it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraView = null;
        target.recordBtn = null;
        target.switchCamera = null;
        target.recordIcon = null;
        target.timer = null;
        target.switchTxt = null;
        target.flashBtn = null;
        target.flashTxt = null;
    }
}
