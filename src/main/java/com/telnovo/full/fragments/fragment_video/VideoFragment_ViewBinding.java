/*
 * ButterKnife binding for VideoFragment: the constructor looks up each of the fifteen views in the
 * inflated layout by id and assigns it to the matching package-private field, and unbind sets
 * those fields back to null. The stored target lets unbind run once only, and the fragment's
 * listeners and callbacks read these fields, so they hold views only between bind and unbind.
 */
package com.telnovo.full.fragments.fragment_video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.R;
import com.telnovo.full.utils.touch_image_view.ImageViewTouch;
import com.telnovo.full.utils.utility_views.StickerView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.grantland.widget.AutofitTextView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the message, so a layout without R.id.videoView stops binding here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.media_controller = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'media_controller'", UniversalMediaController.class);
    target.demoImage = Utils.findRequiredViewAsType(source, R.id.demoImage, "field 'demoImage'", ImageViewTouch.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", ConstraintLayout.class);
    target.confirmVideo = Utils.findRequiredViewAsType(source, R.id.confirmVideo, "field 'confirmVideo'", AutofitTextView.class);
    target.progBarLoader = Utils.findRequiredViewAsType(source, R.id.progBarLoader, "field 'progBarLoader'", ProgressBar.class);
    target.progressBlur = Utils.findRequiredViewAsType(source, R.id.progressBlur, "field 'progressBlur'", CircularProgressBar.class);
    target.blurPerc = Utils.findRequiredViewAsType(source, R.id.blurPerc, "field 'blurPerc'", AutofitTextView.class);
    target.stickerRec = Utils.findRequiredViewAsType(source, R.id.stickerRec, "field 'stickerRec'", RecyclerView.class);
    target.seekbarsRec = Utils.findRequiredViewAsType(source, R.id.seekbarsRec, "field 'seekbarsRec'", RecyclerView.class);
    target.containerRecStickers = Utils.findRequiredViewAsType(source, R.id.containerRecStickers, "field 'containerRecStickers'", ConstraintLayout.class);
    target.confirmStickersDur = Utils.findRequiredViewAsType(source, R.id.confirmStickersDur, "field 'confirmStickersDur'", ImageButton.class);
    target.textSharpness = Utils.findRequiredViewAsType(source, R.id.textSharpness, "field 'textSharpness'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target doubles as the bound flag: null means already unbound, so a second unbind throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here every view field is null, and any fragment code that reads them afterwards gets
    // null.
    target.videoView = null;
    target.media_controller = null;
    target.demoImage = null;
    target.stickerView = null;
    target.video_layout = null;
    target.confirmVideo = null;
    target.progBarLoader = null;
    target.progressBlur = null;
    target.blurPerc = null;
    target.stickerRec = null;
    target.seekbarsRec = null;
    target.containerRecStickers = null;
    target.confirmStickersDur = null;
    target.textSharpness = null;
    target.root = null;
  }
}
