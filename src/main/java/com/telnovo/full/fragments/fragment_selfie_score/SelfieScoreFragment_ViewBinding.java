/*
 * Binds the fragment's view fields by finding each id in the given root view and casting it to the
 * field's type; ButterKnife.bind in the fragment's bindViews creates this class. Every lookup is
 * required, so a layout without one of these ids fails at bind time with an error that names the
 * field.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

public class SelfieScoreFragment_ViewBinding implements Unbinder {
    private SelfieScoreFragment target;

    public SelfieScoreFragment_ViewBinding(SelfieScoreFragment target, View source) {
        this.target = target;
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
        target.imageSharpnessScore = Utils.findRequiredViewAsType(source, R.id.imageSharpnessScore, "field 'imageSharpnessScore'", AutofitTextView.class);
        target.fbBtn = Utils.findRequiredView(source, R.id.fbBtn, "field 'fbBtn'");
        target.instaBtn = Utils.findRequiredView(source, R.id.instaBtn, "field 'instaBtn'");
        target.reTake = Utils.findRequiredViewAsType(source, R.id.reTake, "field 'reTake'", AutofitTextView.class);
        target.nextTest = Utils.findRequiredViewAsType(source, R.id.nextTest, "field 'nextTest'", AutofitTextView.class);
        target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", AutofitTextView.class);
        // The field is named likeLottiView, but the layout id is likeLottiView1.
        target.likeLottiView = Utils.findRequiredViewAsType(source, R.id.likeLottiView1, "field 'likeLottiView'", LottieAnimationView.class);
        target.selfieAd = Utils.findRequiredViewAsType(source, R.id.selfieAd, "field 'selfieAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
