package com.telnovo.full.fragments.fragment_share_story;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.grantland.widget.AutofitTextView;

/**
 * Assigns each view field of the fragment from the root view; those fields must stay non-private
 * for these assignments to compile.
 */
public class StoryFragment_ViewBinding implements Unbinder {
    private StoryFragment target;

    public StoryFragment_ViewBinding(StoryFragment target, View source) {
        this.target = target;

        target.userStory = b_2.b(source, R.id.userStory, "field 'userStory'", ConstraintLayout.class);
        target.videoView = b_2.b(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
        target.media_controller = b_2.b(source, R.id.media_controller, "field 'media_controller'", UniversalMediaController.class);
        target.titleScoreSharp = b_2.b(source, R.id.titleScoreSharp, "field 'titleScoreSharp'", AutofitTextView.class);
        target.tipTxt = b_2.b(source, R.id.tipTxt, "field 'tipTxt'", AutofitTextView.class);
        target.imageSharpnessScore = b_2.b(source, R.id.imageSharpnessScore, "field 'imageSharpnessScore'", AutofitTextView.class);
        target.likeLottiView1 = b_2.b(source, R.id.likeLottiView1, "field 'likeLottiView1'", LottieAnimationView.class);
        target.reTake = b_2.b(source, R.id.reTake, "field 'reTake'", AutofitTextView.class);
        target.nextTest = b_2.b(source, R.id.nextTest, "field 'nextTest'", AutofitTextView.class);
        // These two fields are typed as plain View, so no target class is passed.
        target.fbBtn = b_2.a(source, R.id.fbBtn, "field 'fbBtn'");
        target.instaBtn = b_2.a(source, R.id.instaBtn, "field 'instaBtn'");
        target.contCamera = b_2.b(source, R.id.contCamera, "field 'contCamera'", LinearLayout.class);
        target.cameraTxt = b_2.b(source, R.id.cameraTxt, "field 'cameraTxt'", TextView.class);
        // The layout ids for mic, speaker and face differ from the field names; a rename must
        // update both the id and the quoted field name.
        target.containerMic = b_2.b(source, R.id.contMic, "field 'containerMic'", LinearLayout.class);
        target.micTxt = b_2.b(source, R.id.micTxt, "field 'micTxt'", TextView.class);
        target.containerSpeaker = b_2.b(source, R.id.contSpeaker, "field 'containerSpeaker'", LinearLayout.class);
        target.speakerTxt = b_2.b(source, R.id.speakerTxt, "field 'speakerTxt'", TextView.class);
        target.containerFace = b_2.b(source, R.id.contFace, "field 'containerFace'", LinearLayout.class);
        target.faceTxt = b_2.b(source, R.id.faceTxt, "field 'faceTxt'", TextView.class);
        target.storyAd = b_2.b(source, R.id.storyAd, "field 'storyAd'", RelativeLayout.class);
    }
}
