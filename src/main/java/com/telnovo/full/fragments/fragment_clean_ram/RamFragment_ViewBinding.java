/*
 * Binds RamFragment's view fields to its layout and clears them again. The constructor looks up
 * each id in the source view and assigns the result straight into the fragment's package-private
 * fields, and unbind sets those same fields back to null. ButterKnife.bind in
 * RamFragment.bindViews instantiates it. unbind works once: a second call finds the target already
 * cleared and throws.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class RamFragment_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until unbind, and the guard in unbind depends on
   * that.
   */
  private RamFragment target;

  public RamFragment_ViewBinding(RamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, so the
    // layout must contain each id with a matching type.
    target.goBackBtn = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
    target.ramProgRam = Utils.findRequiredViewAsType(source, R.id.ramProgRam, "field 'ramProgRam'", CircularProgressBar.class);
    target.percentClean = Utils.findRequiredViewAsType(source, R.id.percentClean, "field 'percentClean'", AutofitTextView.class);
    target.freeSpace = Utils.findRequiredViewAsType(source, R.id.freeSpace, "field 'freeSpace'", AutofitTextView.class);
    target.occupiedSpace = Utils.findRequiredViewAsType(source, R.id.occupiedSpace, "field 'occupiedSpace'", AutofitTextView.class);
    target.ramInfoGraphLl = Utils.findRequiredViewAsType(source, R.id.ramInfoGraphLl, "field 'ramInfoGraphLl'", LinearLayout.class);
    // Plain findRequiredView is used where the field is declared as View, so no cast is needed.
    target.ramInfoGraphUsed = Utils.findRequiredView(source, R.id.ramInfoGraphUsed, "field 'ramInfoGraphUsed'");
    target.ramInfoGraphAvailable = Utils.findRequiredView(source, R.id.ramInfoGraphAvailable, "field 'ramInfoGraphAvailable'");
    target.totalRam = Utils.findRequiredViewAsType(source, R.id.totalRam, "field 'totalRam'", TextView.class);
    target.contCleanRam = Utils.findRequiredView(source, R.id.contCleanRam, "field 'contCleanRam'");
    target.confCleanRam = Utils.findRequiredViewAsType(source, R.id.confCleanRam, "field 'confCleanRam'", AutofitTextView.class);
    target.titleOur = Utils.findRequiredViewAsType(source, R.id.titleOur, "field 'titleOur'", AutofitTextView.class);
    target.btnBC = Utils.findRequiredViewAsType(source, R.id.btnBC, "field 'btnBC'", AutofitTextView.class);
    target.optimizedContainer = Utils.findRequiredViewAsType(source, R.id.optimizedContainer, "field 'optimizedContainer'", RelativeLayout.class);
    target.ramPageContainer = Utils.findRequiredView(source, R.id.ramPageContainer, "field 'ramPageContainer'");
    target.largeBannerLl = Utils.findRequiredViewAsType(source, R.id.largeBannerLl, "field 'largeBannerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RamFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them must not
    // run after unbind.
    target.goBackBtn = null;
    target.ramProgRam = null;
    target.percentClean = null;
    target.freeSpace = null;
    target.occupiedSpace = null;
    target.ramInfoGraphLl = null;
    target.ramInfoGraphUsed = null;
    target.ramInfoGraphAvailable = null;
    target.totalRam = null;
    target.contCleanRam = null;
    target.confCleanRam = null;
    target.titleOur = null;
    target.btnBC = null;
    target.optimizedContainer = null;
    target.ramPageContainer = null;
    target.largeBannerLl = null;
  }
}
