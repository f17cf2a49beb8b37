package com.telnovo.full.fragments.fragment_video_recorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.otaliastudios.cameraview.CameraView;
import com.telnovo.full.R;

/**
 * Assigns each layout view, looked up by id, to the fragment's package-private fields. Those
 * fields therefore must not become private. The quoted field names label each lookup.
 */
public class VideoRecFragment_ViewBinding implements Unbinder {
    private VideoRecFragment target;

    public VideoRecFragment_ViewBinding(VideoRecFragment target, View source) {
        this.target = target;

        target.cameraView = butterknife.a.b_2.b(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
        target.recordBtn = butterknife.a.b_2.b(source, R.id.recordBtn, "field 'recordBtn'", ImageButton.class);
        target.switchCamera = butterknife.a.b_2.b(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
        target.recordIcon = butterknife.a.b_2.b(source, R.id.recordIcon, "field 'recordIcon'", ImageView.class);
        target.timer = butterknife.a.b_2.b(source, R.id.timer, "field 'timer'", TextView.class);
        target.switchTxt = butterknife.a.b_2.b(source, R.id.switchTxt, "field 'switchTxt'", TextView.class);
        target.flashBtn = butterknife.a.b_2.b(source, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
        target.flashTxt = butterknife.a.b_2.b(source, R.id.flashTxt, "field 'flashTxt'", TextView.class);
    }


}
