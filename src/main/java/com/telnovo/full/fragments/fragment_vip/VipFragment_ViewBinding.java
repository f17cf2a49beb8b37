/*
 * Binds VipFragment's four view fields to their layout ids and clears them again. The constructor
 * finds each id under the source view and casts it to the field's type; findRequiredViewAsType
 * throws, with the field named in the message, when an id is missing. unbind works only once. It
 * drops the target reference first, so a second call throws IllegalStateException.
 */
package com.telnovo.full.fragments.fragment_vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.goBackBtn = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
    target.buyOneMonthRl = Utils.findRequiredViewAsType(source, R.id.buyOneMonthRl, "field 'buyOneMonthRl'", RelativeLayout.class);
    target.oneMonthLl = Utils.findRequiredViewAsType(source, R.id.oneMonthLl, "field 'oneMonthLl'", LinearLayout.class);
    target.perMonthTv = Utils.findRequiredViewAsType(source, R.id.perMonthTv, "field 'perMonthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackBtn = null;
    target.buyOneMonthRl = null;
    target.oneMonthLl = null;
    target.perMonthTv = null;
  }
}
