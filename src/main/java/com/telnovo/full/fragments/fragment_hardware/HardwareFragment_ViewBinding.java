/*
 * Assigns each @BindView field of HardwareFragment from a root view, and nulls them on unbind. The
 * constructor looks up thirteen views by id with their expected types, so a missing id or a wrong
 * type fails at binding time. unbind clears the same thirteen fields, after which a second unbind
 * is refused.
 */
package com.telnovo.full.fragments.fragment_hardware;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class HardwareFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; it becomes null once unbind has run.
     */
    private HardwareFragment target;

    public HardwareFragment_ViewBinding(HardwareFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the view is missing.
        target.goBackBtn = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
        target.hardwareTitle = Utils.findRequiredViewAsType(source, R.id.hardwareTitle, "field 'hardwareTitle'", TextView.class);
        target.hardwareSubTitle = Utils.findRequiredViewAsType(source, R.id.hardwareSubTitle, "field 'hardwareSubTitle'", TextView.class);
        target.processorParam = Utils.findRequiredViewAsType(source, R.id.processorParam, "field 'processorParam'", TextView.class);
        target.mainCameraParam = Utils.findRequiredViewAsType(source, R.id.mainCameraParam, "field 'mainCameraParam'", TextView.class);
        target.osParam = Utils.findRequiredViewAsType(source, R.id.osParam, "field 'osParam'", TextView.class);
        target.resolutionParam = Utils.findRequiredViewAsType(source, R.id.resolutionParam, "field 'resolutionParam'", TextView.class);
        target.ramParam = Utils.findRequiredViewAsType(source, R.id.ramParam, "field 'ramParam'", TextView.class);
        target.frontCameraParam = Utils.findRequiredViewAsType(source, R.id.frontCameraParam, "field 'frontCameraParam'", TextView.class);
        target.sizeParam = Utils.findRequiredViewAsType(source, R.id.sizeParam, "field 'sizeParam'", TextView.class);
        target.densityParam = Utils.findRequiredViewAsType(source, R.id.densityParam, "field 'densityParam'", TextView.class);
        target.confirmPhoto = Utils.findRequiredViewAsType(source, R.id.confirmPhoto, "field 'confirmPhoto'", TextView.class);
        // titleOur is the one field looked up as AutofitTextView instead of TextView.
        target.titleOur = Utils.findRequiredViewAsType(source, R.id.titleOur, "field 'titleOur'", AutofitTextView.class);
    }

    @Override
    public void unbind() {
        HardwareFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding stops referring to the fragment.
        this.target = null;

        target.goBackBtn = null;
        target.hardwareTitle = null;
        target.hardwareSubTitle = null;
        target.processorParam = null;
        target.mainCameraParam = null;
        target.osParam = null;
        target.resolutionParam = null;
        target.ramParam = null;
        target.frontCameraParam = null;
        target.sizeParam = null;
        target.densityParam = null;
        target.confirmPhoto = null;
        target.titleOur = null;
    }
}
