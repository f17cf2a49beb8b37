/*
 * Binds and releases the permission-fix fragment's five views for ButterKnife. The constructor
 * looks up each view in source by id and assigns it to the matching fragment field.
 * findRequiredViewAsType throws when a view is absent or has another type, and the quoted field
 * name appears in the message. unbind clears the stored target first and then nulls every bound
 * field.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class FallDetectPermissionsFragment_ViewBinding implements Unbinder {
  private FallDetectPermissionsFragment target;

  public FallDetectPermissionsFragment_ViewBinding(FallDetectPermissionsFragment target,
      View source) {
    this.target = target;

    target.vvPermissions = Utils.findRequiredViewAsType(source, R.id.vvPermissions, "field 'vvPermissions'", UniversalVideoView.class);
    target.media_controller = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'media_controller'", UniversalMediaController.class);
    target.btnAutoStartSetting = Utils.findRequiredViewAsType(source, R.id.btnAutoStartSetting, "field 'btnAutoStartSetting'", TextView.class);
    target.btnNotificationPerms = Utils.findRequiredViewAsType(source, R.id.btnNotificationPerms, "field 'btnNotificationPerms'", TextView.class);
    target.btnOtherPerms = Utils.findRequiredViewAsType(source, R.id.btnOtherPerms, "field 'btnOtherPerms'", TextView.class);
  }

  @Override
  public void unbind() {
    FallDetectPermissionsFragment target = this.target;
    // Returns early on a second call, because the first call already cleared the target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.vvPermissions = null;
    target.media_controller = null;
    target.btnAutoStartSetting = null;
    target.btnNotificationPerms = null;
    target.btnOtherPerms = null;
  }
}
