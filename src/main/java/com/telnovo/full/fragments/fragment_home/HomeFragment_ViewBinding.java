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

/**
 * Connects HomeFragment's view fields to views in the inflated layout, one field per id, through
 * the ButterKnife Unbinder contract.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields the constructor fills; kept after construction.
     */
    private HomeFragment target;

    /**
     * Every assignment depends on source holding the layout that defines all the ids below.
     * Renaming an id or changing a view's class in that layout means changing the matching line
     * here. The same applies to adding or removing a field in HomeFragment.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each line pairs an id with the field of the same name and the view class the field is
        // declared as.
        target.cautionTxt = Utils.b(source, R.id.cautionTxt, "field 'cautionTxt'", TextView.class);
        target.cpuText = Utils.b(source, R.id.cpuText, "field 'cpuText'", AutofitTextView.class);
        target.cpuEmtyProg = Utils.b(source, R.id.cpuEmtyProg, "field 'cpuEmtyProg'", CircularProgressBar.class);
        target.tempProg = Utils.b(source, R.id.tempProg, "field 'tempProg'", CircularProgressBar.class);
        target.tempTitle = Utils.b(source, R.id.tempTitle, "field 'tempTitle'", AutofitTextView.class);
        target.tempDegTxt = Utils.b(source, R.id.tempDegTxt, "field 'tempDegTxt'", AutofitTextView.class);
        target.tempIcon = Utils.b(source, R.id.tempIcon, "field 'tempIcon'", ImageView.class);
        target.cpuTempDegrees = Utils.b(source, R.id.cpuTempDegrees, "field 'cpuTempDegrees'", AutofitTextView.class);
        target.giftIcon = Utils.b(source, R.id.giftIcon, "field 'giftIcon'", ImageView.class);
        target.lottieImage = Utils.b(source, R.id.lottieImage, "field 'lottieImage'", LottieAnimationView.class);
        target.containerInnerCirc = Utils.b(source, R.id.containerInnerCirc, "field 'containerInnerCirc'", ConstraintLayout.class);
        target.storagePb = Utils.b(source, R.id.storagePb, "field 'storagePb'", CircularProgressBar.class);
        target.storageTitleTv = Utils.b(source, R.id.storageTitleTv, "field 'storageTitleTv'", AutofitTextView.class);
        target.storageFreeTv = Utils.b(source, R.id.storageFreeTv, "field 'storageFreeTv'", AutofitTextView.class);
        target.ramPb = Utils.b(source, R.id.ramPb, "field 'ramPb'", CircularProgressBar.class);
        target.ramTitleTv = Utils.b(source, R.id.ramTitleTv, "field 'ramTitleTv'", AutofitTextView.class);
        target.ramFreeTv = Utils.b(source, R.id.ramFreeTv, "field 'ramFreeTv'", AutofitTextView.class);
        target.appPb = Utils.b(source, R.id.appPb, "field 'appPb'", CircularProgressBar.class);
        target.appTitleTv = Utils.b(source, R.id.appTitleTv, "field 'appTitleTv'", AutofitTextView.class);
        target.appFreeTv = Utils.b(source, R.id.appFreeTv, "field 'appFreeTv'", AutofitTextView.class);
        target.testScreenBtn = Utils.b(source, R.id.testScreenBtn, "field 'testScreenBtn'", ImageView.class);
        target.testSelfieBtn = Utils.b(source, R.id.testSelfieBtn, "field 'testSelfieBtn'", ImageView.class);
        target.adTripBtn = Utils.b(source, R.id.adTripBtn, "field 'adTripBtn'", ImageView.class);
        target.txtTrip = Utils.b(source, R.id.txtTrip, "field 'txtTrip'", TextView.class);
        target.sportBtn = Utils.b(source, R.id.sportBtn, "field 'sportBtn'", ImageView.class);
        target.txtSport = Utils.b(source, R.id.txtSport, "field 'txtSport'", TextView.class);
        target.batBtn = Utils.b(source, R.id.batBtn, "field 'batBtn'", ImageView.class);
        target.storyBtn = Utils.b(source, R.id.storyBtn, "field 'storyBtn'", ImageView.class);
        target.allTests = Utils.b(source, R.id.allTests, "field 'allTests'", TextView.class);
        // These four containers are also collected into the containers array at the end of this
        // constructor, so changing one here should be mirrored there.
        target.containerTemp = Utils.b(source, R.id.containerTemp, "field 'containerTemp'", ConstraintLayout.class);
        target.containerApps = Utils.b(source, R.id.containerApps, "field 'containerApps'", ConstraintLayout.class);
        target.containerRam = Utils.b(source, R.id.containerRam, "field 'containerRam'", ConstraintLayout.class);
        target.containerStorage = Utils.b(source, R.id.containerStorage, "field 'containerStorage'", ConstraintLayout.class);
        target.vipBannerRl = Utils.b(source, R.id.vipBannerRl, "field 'vipBannerRl'", RelativeLayout.class);
        target.vipBannerPriceTv = Utils.b(source, R.id.vipBannerPriceTv, "field 'vipBannerPriceTv'", TextView.class);
        target.txtAdvt = Utils.b(source, R.id.txtAdvt, "field 'txtAdvt'", AutofitTextView.class);
        target.containerCautData = Utils.b(source, R.id.containerCautData, "field 'containerCautData'", LinearLayout.class);
        // Holds the same four views as containerTemp, containerApps, containerRam and
        // containerStorage, in that order. Code indexing into containers relies on this order.
        target.containers = Utils.b(new ConstraintLayout[]{
                Utils.b(source, R.id.containerTemp, "field 'containers'", ConstraintLayout.class),
                Utils.b(source, R.id.containerApps, "field 'containers'", ConstraintLayout.class),
                Utils.b(source, R.id.containerRam, "field 'containers'", ConstraintLayout.class),
                Utils.b(source, R.id.containerStorage, "field 'containers'", ConstraintLayout.class)});
    }
}
