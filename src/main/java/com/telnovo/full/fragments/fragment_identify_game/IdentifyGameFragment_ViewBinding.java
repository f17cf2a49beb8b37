/*
 * Binds the fragment's package-private view fields to the views in its layout by id, and clears
 * them again on unbind. The constructor looks up each of the eleven views in source, casting where
 * a type is given. unbind nulls the same fields and forgets the target, so the fragment no longer
 * holds those views.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovo.full.R;
import com.telnovo.full.views.TriviaButton;

public class IdentifyGameFragment_ViewBinding implements Unbinder {
    private IdentifyGameFragment target;

    public IdentifyGameFragment_ViewBinding(IdentifyGameFragment target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws IllegalStateException, naming the quoted
        // field, when the id is missing from source.
        target.scratchViewReveal = Utils.findRequiredViewAsType(source, R.id.scratchViewReveal, "field 'scratchViewReveal'", RelativeLayout.class);
        target.scratchView = Utils.findRequiredView(source, R.id.scratchView, "field 'scratchView'");
        target.topStartChoice = Utils.findRequiredViewAsType(source, R.id.topStartChoice, "field 'topStartChoice'", TriviaButton.class);
        target.topEndChoice = Utils.findRequiredViewAsType(source, R.id.topEndChoice, "field 'topEndChoice'", TriviaButton.class);
        target.bottomStartChoice = Utils.findRequiredViewAsType(source, R.id.bottomStartChoice, "field 'bottomStartChoice'", TriviaButton.class);
        target.bottomEndChoice = Utils.findRequiredViewAsType(source, R.id.bottomEndChoice, "field 'bottomEndChoice'", TriviaButton.class);
        target.triviaChoiceContainer = Utils.findRequiredView(source, R.id.triviaChoiceContainer, "field 'triviaChoiceContainer'");
        target.backgroundScratch = Utils.findRequiredViewAsType(source, R.id.backgroundScratch, "field 'backgroundScratch'", ImageView.class);
        target.foregroundScratch = Utils.findRequiredViewAsType(source, R.id.foregroundScratch, "field 'foregroundScratch'", ImageView.class);
        target.tvGameQuestion = Utils.findRequiredViewAsType(source, R.id.tvGameQuestion, "field 'tvGameQuestion'", TextView.class);
        target.scratchDescriptionTv = Utils.findRequiredViewAsType(source, R.id.scratchDescriptionTv, "field 'scratchDescriptionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared first, so a second unbind call finds null
        // and throws instead of clearing again.
        IdentifyGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the eleven fields set in the constructor, keeping the two lists in step.
        target.scratchViewReveal = null;
        target.scratchView = null;
        target.topStartChoice = null;
        target.topEndChoice = null;
        target.bottomStartChoice = null;
        target.bottomEndChoice = null;
        target.triviaChoiceContainer = null;
        target.backgroundScratch = null;
        target.foregroundScratch = null;
        target.tvGameQuestion = null;
        target.scratchDescriptionTv = null;
    }
}
