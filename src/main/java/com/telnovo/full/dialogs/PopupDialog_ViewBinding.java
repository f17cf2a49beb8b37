/*
 * Fills a PopupDialog's eight view fields from its view tree by id and clears them on unbind.
 * After that, the dialog's configuration and click code can no longer use them.
 */
package com.telnovo.full.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class PopupDialog_ViewBinding implements Unbinder {
  private PopupDialog target;

  public PopupDialog_ViewBinding(PopupDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field; the
    // btnConfirm and btnNeg ids are also the ones PopupDialog.onClick switches on.
    target.outerContainer = Utils.findRequiredViewAsType(source, R.id.outerContainer, "field 'outerContainer'", ConstraintLayout.class);
    target.dialogIcon = Utils.findRequiredViewAsType(source, R.id.dialogIcon, "field 'dialogIcon'", ImageView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", AutofitTextView.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialogText, "field 'dialogText'", AutofitTextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AutofitTextView.class);
    target.btnNeg = Utils.findRequiredViewAsType(source, R.id.btnNeg, "field 'btnNeg'", AutofitTextView.class);
    target.singleBtnGuide1 = Utils.findRequiredViewAsType(source, R.id.singleBtnGuide1, "field 'singleBtnGuide1'", Guideline.class);
    target.singleBtnGuide2 = Utils.findRequiredViewAsType(source, R.id.singleBtnGuide2, "field 'singleBtnGuide2'", Guideline.class);
  }

  @Override
  public void unbind() {
    PopupDialog target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so this binding cannot clear
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outerContainer = null;
    target.dialogIcon = null;
    target.dialogHeader = null;
    target.dialogText = null;
    target.btnConfirm = null;
    target.btnNeg = null;
    target.singleBtnGuide1 = null;
    target.singleBtnGuide2 = null;
  }

}
