/*
 * Fills a CustomNativeLoader's two view fields from its view tree and clears them again on unbind.
 */
package com.telnovo.full.dialogs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class CustomNativeLoader_ViewBinding implements Unbinder {
  private CustomNativeLoader target;

  public CustomNativeLoader_ViewBinding(CustomNativeLoader target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.bgLoader = Utils.findRequiredViewAsType(source, R.id.bgLoader, "field 'bgLoader'", ConstraintLayout.class);
    target.loadersMK = Utils.findRequiredViewAsType(source, R.id.loadersMK, "field 'loadersMK'", MKLoader.class);
  }

  @Override
  public void unbind() {
    CustomNativeLoader target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLoader = null;
    target.loadersMK = null;
  }

}
