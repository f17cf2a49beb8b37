/*
 * Binds MainActivity's view fields to views found by id in a source view, and clears them again on
 * unbind. The constructor looks up each id and casts the view to the field's type. unbind nulls
 * the same fields so the activity stops holding those views. Every field set in the constructor is
 * cleared in unbind, and one binder can be unbound only once.
 */
package com.telnovo.full.activities.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;
import com.facebook.login.widget.ProfilePictureView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Butter Knife's findRequiredViewAsType throws when an id is absent from source, so every id
   * below must exist in the layout.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.devModeTv = Utils.findRequiredViewAsType(source, R.id.devModeTv, "field 'devModeTv'", TextView.class);
    // The layout id here differs from the field name (userName into userNameTv), as it also does
    // for deviceParams into deviceParamsTv.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTv'", TextView.class);
    target.userNameNav = Utils.findRequiredViewAsType(source, R.id.userNameNav, "field 'userNameNav'", TextView.class);
    target.deviceParamsTv = Utils.findRequiredViewAsType(source, R.id.deviceParams, "field 'deviceParamsTv'", TextView.class);
    target.userDeviceNav = Utils.findRequiredViewAsType(source, R.id.userDeviceNav, "field 'userDeviceNav'", TextView.class);
    target.googleProfileIv = Utils.findRequiredViewAsType(source, R.id.googleProfileIv, "field 'googleProfileIv'", ImageView.class);
    target.googleProfileIvNav = Utils.findRequiredViewAsType(source, R.id.googleProfileIvNav, "field 'googleProfileIvNav'", ImageView.class);
    target.facebookProfileIv = Utils.findRequiredViewAsType(source, R.id.facebookProfileIv, "field 'facebookProfileIv'", ProfilePictureView.class);
    target.facebookProfileIvNav = Utils.findRequiredViewAsType(source, R.id.facebookProfileIvNav, "field 'facebookProfileIvNav'", ProfilePictureView.class);
    target.toolbarLoginTv = Utils.findRequiredViewAsType(source, R.id.toolbarLoginTv, "field 'toolbarLoginTv'", TextView.class);
    target.profilePicCl = Utils.findRequiredViewAsType(source, R.id.profilePicCl, "field 'profilePicCl'", ConstraintLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.testMicon = Utils.findRequiredViewAsType(source, R.id.testMicon, "field 'testMicon'", ImageView.class);
    target.hamburgerIcon = Utils.findRequiredViewAsType(source, R.id.hamburgerIcon, "field 'hamburgerIcon'", ImageView.class);
    target.rvMenuItems = Utils.findRequiredViewAsType(source, R.id.rvMenuItems, "field 'rvMenuItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.devModeTv = null;
    target.userNameTv = null;
    target.userNameNav = null;
    target.deviceParamsTv = null;
    target.userDeviceNav = null;
    target.googleProfileIv = null;
    target.googleProfileIvNav = null;
    target.facebookProfileIv = null;
    target.facebookProfileIvNav = null;
    target.toolbarLoginTv = null;
    target.profilePicCl = null;
    target.drawerLayout = null;
    target.testMicon = null;
    target.hamburgerIcon = null;
    target.rvMenuItems = null;
  }
}
