/*
 * Butter Knife binding that fills CoolerFragment's view fields from the inflated layout and later
 * clears them. The constructor looks up each field by resource id, checking the type where a
 * concrete class is declared, and unbind nulls the same thirteen fields. ButterKnife.bind in the
 * fragment's bindViews creates it.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class CoolerFragment_ViewBinding implements Unbinder {
  private CoolerFragment target;

  public CoolerFragment_ViewBinding(CoolerFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a mismatched layout fails at bind time.
    target.goBackTxt = Utils.findRequiredViewAsType(source, R.id.goBackTxt, "field 'goBackTxt'", TextView.class);
    target.progBarLoader = Utils.findRequiredViewAsType(source, R.id.progBarLoader, "field 'progBarLoader'", ProgressBar.class);
    target.progressBarTv = Utils.findRequiredViewAsType(source, R.id.progressBarTv, "field 'progressBarTv'", AutofitTextView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    target.appsStatus = Utils.findRequiredViewAsType(source, R.id.appsStatus, "field 'appsStatus'", AutofitTextView.class);
    target.appIconsRecyclerView = Utils.findRequiredViewAsType(source, R.id.appIconsRecyclerView, "field 'appIconsRecyclerView'", RecyclerView.class);
    target.containerStartClean = Utils.findRequiredViewAsType(source, R.id.containerStartClean, "field 'containerStartClean'", ImageView.class);
    // btnScanClean, coolerContainer and optimizedContainer are plain View fields, so only their
    // presence is checked, not their type.
    target.btnScanClean = Utils.findRequiredView(source, R.id.btnScanClean, "field 'btnScanClean'");
    target.btnScanCleanTxt = Utils.findRequiredViewAsType(source, R.id.btnScanCleanTxt, "field 'btnScanCleanTxt'", AutofitTextView.class);
    target.btnOptimizeTxt = Utils.findRequiredViewAsType(source, R.id.btnOptimizeTxt, "field 'btnOptimizeTxt'", AutofitTextView.class);
    target.coolerContainer = Utils.findRequiredView(source, R.id.coolerContainer, "field 'coolerContainer'");
    target.optimizedContainer = Utils.findRequiredView(source, R.id.optimizedContainer, "field 'optimizedContainer'");
    target.largeBannerLl = Utils.findRequiredViewAsType(source, R.id.largeBannerLl, "field 'largeBannerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoolerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views; code that reads these fields afterwards sees
    // null.
    target.goBackTxt = null;
    target.progBarLoader = null;
    target.progressBarTv = null;
    target.imageIv = null;
    target.appsStatus = null;
    target.appIconsRecyclerView = null;
    target.containerStartClean = null;
    target.btnScanClean = null;
    target.btnScanCleanTxt = null;
    target.btnOptimizeTxt = null;
    target.coolerContainer = null;
    target.optimizedContainer = null;
    target.largeBannerLl = null;
  }
}
