/*
 * Connects a HomeFragment to its inflated layout using ButterKnife: the constructor looks up each
 * view by resource id, checks its type and writes it into the fragment's fields, and unbind()
 * later clears those fields. The two calls form a one-shot pair per instance, and after unbind()
 * the instance holds no target and cannot be reused. The four container views are bound twice,
 * once to their own fields and again as the shared containers list, so both refer to the same view
 * objects.
 */
package com.telnovo.full.fragments.fragment_home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind(), and its null
     * state is how unbind() detects a repeated call.
     */
    private HomeFragment target;

    /**
     * Every lookup runs eagerly against source, so the layout passed in must already contain each
     * listed id. The first id that is missing or of the wrong class stops construction with an
     * exception, and the fields assigned before it stay set.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The quoted description only feeds ButterKnife's error message, naming the field when the
        // view is absent, so it should match the field it fills.
        target.cautionTxt = Utils.findRequiredViewAsType(source, R.id.cautionTxt, "field 'cautionTxt'", TextView.class);
        // The class argument is checked against the actual view, so changing a widget's type in
        // the layout without changing it here fails at bind time rather than on first use.
        target.cpuText = Utils.findRequiredViewAsType(source, R.id.cpuText, "field 'cpuText'", AutofitTextView.class);
        target.cpuEmtyProg = Utils.findRequiredViewAsType(source, R.id.cpuEmtyProg, "field 'cpuEmtyProg'", CircularProgressBar.class);
        target.tempProg = Utils.findRequiredViewAsType(source, R.id.tempProg, "field 'tempProg'", CircularProgressBar.class);
        target.tempTitle = Utils.findRequiredViewAsType(source, R.id.tempTitle, "field 'tempTitle'", AutofitTextView.class);
        target.tempDegTxt = Utils.findRequiredViewAsType(source, R.id.tempDegTxt, "field 'tempDegTxt'", AutofitTextView.class);
        target.tempIcon = Utils.findRequiredViewAsType(source, R.id.tempIcon, "field 'tempIcon'", ImageView.class);
        target.cpuTempDegrees = Utils.findRequiredViewAsType(source, R.id.cpuTempDegrees, "field 'cpuTempDegrees'", AutofitTextView.class);
        target.giftIcon = Utils.findRequiredViewAsType(source, R.id.giftIcon, "field 'giftIcon'", ImageView.class);
        target.lottieImage = Utils.findRequiredViewAsType(source, R.id.lottieImage, "field 'lottieImage'", LottieAnimationView.class);
        target.containerInnerCirc = Utils.findRequiredViewAsType(source, R.id.containerInnerCirc, "field 'containerInnerCirc'", ConstraintLayout.class);
        target.storagePb = Utils.findRequiredViewAsType(source, R.id.storagePb, "field 'storagePb'", CircularProgressBar.class);
        target.storageTitleTv = Utils.findRequiredViewAsType(source, R.id.storageTitleTv, "field 'storageTitleTv'", AutofitTextView.class);
        target.storageFreeTv = Utils.findRequiredViewAsType(source, R.id.storageFreeTv, "field 'storageFreeTv'", AutofitTextView.class);
        target.ramPb = Utils.findRequiredViewAsType(source, R.id.ramPb, "field 'ramPb'", CircularProgressBar.class);
        target.ramTitleTv = Utils.findRequiredViewAsType(source, R.id.ramTitleTv, "field 'ramTitleTv'", AutofitTextView.class);
        target.ramFreeTv = Utils.findRequiredViewAsType(source, R.id.ramFreeTv, "field 'ramFreeTv'", AutofitTextView.class);
        target.appPb = Utils.findRequiredViewAsType(source, R.id.appPb, "field 'appPb'", CircularProgressBar.class);
        target.appTitleTv = Utils.findRequiredViewAsType(source, R.id.appTitleTv, "field 'appTitleTv'", AutofitTextView.class);
        target.appFreeTv = Utils.findRequiredViewAsType(source, R.id.appFreeTv, "field 'appFreeTv'", AutofitTextView.class);
        target.testScreenBtn = Utils.findRequiredViewAsType(source, R.id.testScreenBtn, "field 'testScreenBtn'", ImageView.class);
        target.testSelfieBtn = Utils.findRequiredViewAsType(source, R.id.testSelfieBtn, "field 'testSelfieBtn'", ImageView.class);
        target.adTripBtn = Utils.findRequiredViewAsType(source, R.id.adTripBtn, "field 'adTripBtn'", ImageView.class);
        target.txtTrip = Utils.findRequiredViewAsType(source, R.id.txtTrip, "field 'txtTrip'", TextView.class);
        target.sportBtn = Utils.findRequiredViewAsType(source, R.id.sportBtn, "field 'sportBtn'", ImageView.class);
        target.txtSport = Utils.findRequiredViewAsType(source, R.id.txtSport, "field 'txtSport'", TextView.class);
        target.batBtn = Utils.findRequiredViewAsType(source, R.id.batBtn, "field 'batBtn'", ImageView.class);
        target.storyBtn = Utils.findRequiredViewAsType(source, R.id.storyBtn, "field 'storyBtn'", ImageView.class);
        target.allTests = Utils.findRequiredViewAsType(source, R.id.allTests, "field 'allTests'", TextView.class);
        // containerTemp through containerStorage are looked up again below for the containers
        // list, so renaming one of these ids means changing both places.
        target.containerTemp = Utils.findRequiredViewAsType(source, R.id.containerTemp, "field 'containerTemp'", ConstraintLayout.class);
        target.containerApps = Utils.findRequiredViewAsType(source, R.id.containerApps, "field 'containerApps'", ConstraintLayout.class);
        target.containerRam = Utils.findRequiredViewAsType(source, R.id.containerRam, "field 'containerRam'", ConstraintLayout.class);
        target.containerStorage = Utils.findRequiredViewAsType(source, R.id.containerStorage, "field 'containerStorage'", ConstraintLayout.class);
        target.vipBannerRl = Utils.findRequiredViewAsType(source, R.id.vipBannerRl, "field 'vipBannerRl'", RelativeLayout.class);
        target.vipBannerPriceTv = Utils.findRequiredViewAsType(source, R.id.vipBannerPriceTv, "field 'vipBannerPriceTv'", TextView.class);
        target.txtAdvt = Utils.findRequiredViewAsType(source, R.id.txtAdvt, "field 'txtAdvt'", AutofitTextView.class);
        target.containerCautData = Utils.findRequiredViewAsType(source, R.id.containerCautData, "field 'containerCautData'", LinearLayout.class);
        // Builds the list in the order temp, apps, ram, storage from the same four ids bound just
        // above. The null filter drops nothing here, because each required lookup either returns a
        // view or throws.
        target.containers = Utils.listFilteringNull(new ConstraintLayout[]{
                Utils.findRequiredViewAsType(source, R.id.containerTemp, "field 'containers'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.containerApps, "field 'containers'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.containerRam, "field 'containers'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.containerStorage, "field 'containers'", ConstraintLayout.class)});
    }

    /**
     * Releases every view reference written by the constructor, so the fragment no longer keeps
     * the old view hierarchy alive.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which is what makes any later unbind() call hit the check above.
        this.target = null;

        // Each field set in the constructor is reset here; a field added there must be added here
        // too, or it keeps pointing at a detached view.
        target.cautionTxt = null;
        target.cpuText = null;
        target.cpuEmtyProg = null;
        target.tempProg = null;
        target.tempTitle = null;
        target.tempDegTxt = null;
        target.tempIcon = null;
        target.cpuTempDegrees = null;
        target.giftIcon = null;
        target.lottieImage = null;
        target.containerInnerCirc = null;
        target.storagePb = null;
        target.storageTitleTv = null;
        target.storageFreeTv = null;
        target.ramPb = null;
        target.ramTitleTv = null;
        target.ramFreeTv = null;
        target.appPb = null;
        target.appTitleTv = null;
        target.appFreeTv = null;
        target.testScreenBtn = null;
        target.testSelfieBtn = null;
        target.adTripBtn = null;
        target.txtTrip = null;
        target.sportBtn = null;
        target.txtSport = null;
        target.batBtn = null;
        target.storyBtn = null;
        target.allTests = null;
        target.containerTemp = null;
        target.containerApps = null;
        target.containerRam = null;
        target.containerStorage = null;
        target.vipBannerRl = null;
        target.vipBannerPriceTv = null;
        target.txtAdvt = null;
        target.containerCautData = null;
        // The list is dropped as a whole; the four container fields above are cleared separately.
        target.containers = null;
    }
}
