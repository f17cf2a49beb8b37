/*
 * View binder for StoryFragment. The constructor looks up each view in the inflated layout by id
 * and assigns it to the fragment's package-private field, and unbind clears those same fields so
 * the fragment stops referencing the view tree. ButterKnife's findRequiredView helpers throw if an
 * id is absent or the view is the wrong type, and the error names the field. unbind is single-use:
 * the target is nulled before the fields are cleared, so a second call fails with
 * IllegalStateException instead of doing nothing.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.grantland.widget.AutofitTextView;

public class StoryFragment_ViewBinding implements Unbinder {
    private StoryFragment target;

    public StoryFragment_ViewBinding(StoryFragment target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in R.layout.fragment_story, or binding fails as soon
        // as the view is built.
        target.userStory = Utils.findRequiredViewAsType(source, R.id.userStory, "field 'userStory'", ConstraintLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
        target.media_controller = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'media_controller'", UniversalMediaController.class);
        target.titleScoreSharp = Utils.findRequiredViewAsType(source, R.id.titleScoreSharp, "field 'titleScoreSharp'", AutofitTextView.class);
        target.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", AutofitTextView.class);
        target.imageSharpnessScore = Utils.findRequiredViewAsType(source, R.id.imageSharpnessScore, "field 'imageSharpnessScore'", AutofitTextView.class);
        target.likeLottiView1 = Utils.findRequiredViewAsType(source, R.id.likeLottiView1, "field 'likeLottiView1'", LottieAnimationView.class);
        target.reTake = Utils.findRequiredViewAsType(source, R.id.reTake, "field 'reTake'", AutofitTextView.class);
        target.nextTest = Utils.findRequiredViewAsType(source, R.id.nextTest, "field 'nextTest'", AutofitTextView.class);
        // The two share buttons are bound as plain View with no type check, so the layout can use
        // any view type for them.
        target.fbBtn = Utils.findRequiredView(source, R.id.fbBtn, "field 'fbBtn'");
        target.instaBtn = Utils.findRequiredView(source, R.id.instaBtn, "field 'instaBtn'");
        target.contCamera = Utils.findRequiredViewAsType(source, R.id.contCamera, "field 'contCamera'", LinearLayout.class);
        target.cameraTxt = Utils.findRequiredViewAsType(source, R.id.cameraTxt, "field 'cameraTxt'", TextView.class);
        // The field name and the id differ here (containerMic from contMic), and likewise for the
        // speaker and face rows. A rename must update both sides.
        target.containerMic = Utils.findRequiredViewAsType(source, R.id.contMic, "field 'containerMic'", LinearLayout.class);
        target.micTxt = Utils.findRequiredViewAsType(source, R.id.micTxt, "field 'micTxt'", TextView.class);
        target.containerSpeaker = Utils.findRequiredViewAsType(source, R.id.contSpeaker, "field 'containerSpeaker'", LinearLayout.class);
        target.speakerTxt = Utils.findRequiredViewAsType(source, R.id.speakerTxt, "field 'speakerTxt'", TextView.class);
        target.containerFace = Utils.findRequiredViewAsType(source, R.id.contFace, "field 'containerFace'", LinearLayout.class);
        target.faceTxt = Utils.findRequiredViewAsType(source, R.id.faceTxt, "field 'faceTxt'", TextView.class);
        target.storyAd = Utils.findRequiredViewAsType(source, R.id.storyAd, "field 'storyAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StoryFragment target = this.target;
        // Throws on a second unbind, or when the binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must mirror the constructor's assignments. A field that is bound but not
        // cleared here keeps holding its view after unbind.
        target.userStory = null;
        target.videoView = null;
        target.media_controller = null;
        target.titleScoreSharp = null;
        target.tipTxt = null;
        target.imageSharpnessScore = null;
        target.likeLottiView1 = null;
        target.reTake = null;
        target.nextTest = null;
        target.fbBtn = null;
        target.instaBtn = null;
        target.contCamera = null;
        target.cameraTxt = null;
        target.containerMic = null;
        target.micTxt = null;
        target.containerSpeaker = null;
        target.speakerTxt = null;
        target.containerFace = null;
        target.faceTxt = null;
        target.storyAd = null;
    }
}
