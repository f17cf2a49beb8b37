/*
 * Connects StorageFragment's view fields to the views in its layout and later releases them. The
 * constructor looks up each view id in the source view and writes the view straight into the
 * fragment's field, and unbind clears those fields. Each binding object serves one bind and unbind
 * cycle.
 */
package com.telnovo.full.fragments.fragment_storage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class StorageFragment_ViewBinding implements Unbinder {
  private StorageFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent from the layout or the view has another
   * type, so the layout and the field types must stay in step, and the quoted string names the
   * field in that error.
   */
  public StorageFragment_ViewBinding(StorageFragment target, View source) {
    this.target = target;

    target.imagesParam = Utils.findRequiredViewAsType(source, R.id.imagesParam, "field 'imagesParam'", AutofitTextView.class);
    target.docsParam = Utils.findRequiredViewAsType(source, R.id.docsParam, "field 'docsParam'", AutofitTextView.class);
    target.othersParam = Utils.findRequiredViewAsType(source, R.id.othersParam, "field 'othersParam'", AutofitTextView.class);
    target.musicParam = Utils.findRequiredViewAsType(source, R.id.musicParam, "field 'musicParam'", AutofitTextView.class);
    target.videoParam = Utils.findRequiredViewAsType(source, R.id.videoParam, "field 'videoParam'", AutofitTextView.class);
    target.appsParam = Utils.findRequiredViewAsType(source, R.id.appsParam, "field 'appsParam'", AutofitTextView.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.totalSize, "field 'totalSize'", AutofitTextView.class);
    target.totalFree = Utils.findRequiredViewAsType(source, R.id.totalFree, "field 'totalFree'", AutofitTextView.class);
    target.totalJunk = Utils.findRequiredViewAsType(source, R.id.totalJunk, "field 'totalJunk'", AutofitTextView.class);
    target.storageInfoGraphLl = Utils.findRequiredViewAsType(source, R.id.storageInfoGraphLl, "field 'storageInfoGraphLl'", LinearLayout.class);
    // The two graph segments are kept as plain View fields, so the untyped lookup is enough for
    // them.
    target.storageInfoGraphUsed = Utils.findRequiredView(source, R.id.storageInfoGraphUsed, "field 'storageInfoGraphUsed'");
    target.storageInfoGraphAvailable = Utils.findRequiredView(source, R.id.storageInfoGraphAvailable, "field 'storageInfoGraphAvailable'");
    target.titleOur = Utils.findRequiredViewAsType(source, R.id.titleOur, "field 'titleOur'", AutofitTextView.class);
    target.confirmPhoto = Utils.findRequiredViewAsType(source, R.id.confirmPhoto, "field 'confirmPhoto'", AutofitTextView.class);
    target.deviceStatusTxt = Utils.findRequiredViewAsType(source, R.id.deviceStatusTxt, "field 'deviceStatusTxt'", AutofitTextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", TextView.class);
    target.cleanJunkContainer = Utils.findRequiredViewAsType(source, R.id.cleanJunkContainer, "field 'cleanJunkContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StorageFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to its views, so any later use of them
    // without a new bind throws NullPointerException.
    target.imagesParam = null;
    target.docsParam = null;
    target.othersParam = null;
    target.musicParam = null;
    target.videoParam = null;
    target.appsParam = null;
    target.totalSize = null;
    target.totalFree = null;
    target.totalJunk = null;
    target.storageInfoGraphLl = null;
    target.storageInfoGraphUsed = null;
    target.storageInfoGraphAvailable = null;
    target.titleOur = null;
    target.confirmPhoto = null;
    target.deviceStatusTxt = null;
    target.backBtn = null;
    target.cleanJunkContainer = null;
  }
}
