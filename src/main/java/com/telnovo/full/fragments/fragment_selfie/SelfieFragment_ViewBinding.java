/*
 * ButterKnife binding for SelfieFragment. The constructor finds each view in the inflated layout
 * and assigns it to the fragment's package-private fields, and unbind() nulls those same fields.
 * SelfieFragment.bindViews creates it through ButterKnife.bind(this, view).
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;
import com.telnovo.full.utils.touch_image_view.ImageViewTouch;
import com.telnovo.full.utils.utility_views.StickerView;
import com.tuyenmonkey.mkloader.MKLoader;

import me.grantland.widget.AutofitTextView;

public class SelfieFragment_ViewBinding implements Unbinder {
    private SelfieFragment target;

    /**
     * Every lookup is required. A missing id or a mismatched view type throws, naming the quoted
     * field, so the layout must contain all eleven ids.
     */
    public SelfieFragment_ViewBinding(SelfieFragment target, View source) {
        this.target = target;

        target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageViewTouch.class);
        target.recFilters = Utils.findRequiredViewAsType(source, R.id.recFilters, "field 'recFilters'", RecyclerView.class);
        target.recStickers = Utils.findRequiredViewAsType(source, R.id.recStickers, "field 'recStickers'", RecyclerView.class);
        target.takePhoto = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto'");
        target.confirmPhoto = Utils.findRequiredViewAsType(source, R.id.confirmPhoto, "field 'confirmPhoto'", AutofitTextView.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
        target.toggleFilter = Utils.findRequiredViewAsType(source, R.id.toggleFilter, "field 'toggleFilter'", ImageView.class);
        target.toggleSticker = Utils.findRequiredViewAsType(source, R.id.toggleSticker, "field 'toggleSticker'", ImageView.class);
        target.snapPhoto = Utils.findRequiredViewAsType(source, R.id.snapPhoto, "field 'snapPhoto'", AutofitTextView.class);
        target.containerConImg = Utils.findRequiredView(source, R.id.containerConImg, "field 'containerConImg'");
        target.fitlersLoader = Utils.findRequiredViewAsType(source, R.id.fitlersLoader, "field 'fitlersLoader'", MKLoader.class);
    }

    @Override
    public void unbind() {
        SelfieFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        target.mainImage = null;
        target.recFilters = null;
        target.recStickers = null;
        target.takePhoto = null;
        target.confirmPhoto = null;
        target.stickerView = null;
        target.toggleFilter = null;
        target.toggleSticker = null;
        target.snapPhoto = null;
        target.containerConImg = null;
        target.fitlersLoader = null;
    }
}
