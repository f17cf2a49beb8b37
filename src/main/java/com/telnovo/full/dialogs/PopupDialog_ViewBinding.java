package com.telnovo.full.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

/**
 * Assigns PopupDialog's fields from views found by ID in source. Each ID must exist in the
 * dialog's layout.
 */
public class PopupDialog_ViewBinding implements Unbinder {
  private PopupDialog target;

  public PopupDialog_ViewBinding(PopupDialog target, View source) {
    this.target = target;

    // The container's ID is what ConstraintSet clone and applyTo act on in alignNegButton.
    target.outerContainer = Utils.b(source, R.id.outerContainer, "field 'outerContainer'", ConstraintLayout.class);
    target.dialogIcon = Utils.b(source, R.id.dialogIcon, "field 'dialogIcon'", ImageView.class);
    target.dialogHeader = Utils.b(source, R.id.dialogHeader, "field 'dialogHeader'", AutofitTextView.class);
    target.dialogText = Utils.b(source, R.id.dialogText, "field 'dialogText'", AutofitTextView.class);
    target.btnConfirm = Utils.b(source, R.id.btnConfirm, "field 'btnConfirm'", AutofitTextView.class);
    target.btnNeg = Utils.b(source, R.id.btnNeg, "field 'btnNeg'", AutofitTextView.class);
    // The two guidelines bound the single remaining button in showSingleButton.
    target.singleBtnGuide1 = Utils.b(source, R.id.singleBtnGuide1, "field 'singleBtnGuide1'", Guideline.class);
    target.singleBtnGuide2 = Utils.b(source, R.id.singleBtnGuide2, "field 'singleBtnGuide2'", Guideline.class);
  }

}
