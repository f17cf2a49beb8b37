package com.telnovo.full.fragments.fragment_screen_score;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;

/**
 * Binds the score fragment's layout views into its fields when built from the root view, and
 * clears them again on unbind. Each lookup uses a required-view helper that fails, naming the
 * quoted field in its message, when the id is missing from the layout. The typed variant also
 * casts the view to the given class. The binder keeps a reference to the fragment until unbind,
 * which can succeed only once.
 */
public class ScreenScoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings are already
   * cleared.
   */
  private ScreenScoreFragment target;

  public ScreenScoreFragment_ViewBinding(ScreenScoreFragment target, View source) {
    this.target = target;

    // Views fetched through the untyped lookup here and for ramInfoGraphUsed come back as plain
    // View, so those fields can only be used through the View API.
    target.btnShareFacebook = Utils.findRequiredView(source, R.id.fbBtn, "field 'btnShareFacebook'");
    target.btnShareInstagram = Utils.findRequiredView(source, R.id.instaBtn, "field 'btnShareInstagram'");
    target.containerReTake = Utils.findRequiredView(source, R.id.containerReTake, "field 'containerReTake'");
    target.containerNextTest = Utils.findRequiredView(source, R.id.containerNextTest, "field 'containerNextTest'");
    target.nextTest = Utils.findRequiredViewAsType(source, R.id.nextTest, "field 'nextTest'", TextView.class);
    target.yourGameScoreTv = Utils.findRequiredViewAsType(source, R.id.yourGameScoreTv, "field 'yourGameScoreTv'", TextView.class);
    target.yourScreenScoreTv = Utils.findRequiredViewAsType(source, R.id.yourScreenScoreTv, "field 'yourScreenScoreTv'", TextView.class);
    // The id and the field differ here (likeLottiView1 versus likeLottiView); the description
    // string names the field, so a failed lookup reports likeLottiView.
    target.likeLottiView = Utils.findRequiredViewAsType(source, R.id.likeLottiView1, "field 'likeLottiView'", LottieAnimationView.class);
    target.reTake = Utils.findRequiredViewAsType(source, R.id.reTake, "field 'reTake'", TextView.class);
    target.gamesContainerLl = Utils.findRequiredViewAsType(source, R.id.gamesContainerLl, "field 'gamesContainerLl'", LinearLayout.class);
    target.scoreContainerRl = Utils.findRequiredViewAsType(source, R.id.scoreContainerRl, "field 'scoreContainerRl'", RelativeLayout.class);
    // Each of the three game slots binds a container, an icon and a title. The slot listeners hide
    // the container when the icon fails to load and fill in the title when it succeeds.
    target.gameOneContainer = Utils.findRequiredViewAsType(source, R.id.game_one_container, "field 'gameOneContainer'", RelativeLayout.class);
    target.gameTwoContainer = Utils.findRequiredViewAsType(source, R.id.game_two_container, "field 'gameTwoContainer'", RelativeLayout.class);
    target.gameThreeContainer = Utils.findRequiredViewAsType(source, R.id.game_three_container, "field 'gameThreeContainer'", RelativeLayout.class);
    target.gameOneIv = Utils.findRequiredViewAsType(source, R.id.game_one_iv, "field 'gameOneIv'", ImageView.class);
    target.gameTwoIv = Utils.findRequiredViewAsType(source, R.id.game_two_iv, "field 'gameTwoIv'", ImageView.class);
    target.gameThreeIv = Utils.findRequiredViewAsType(source, R.id.game_three_iv, "field 'gameThreeIv'", ImageView.class);
    target.gameOneTitleTv = Utils.findRequiredViewAsType(source, R.id.game_one_title_tv, "field 'gameOneTitleTv'", TextView.class);
    target.gameTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.game_two_title_tv, "field 'gameTwoTitleTv'", TextView.class);
    target.gameThreeTitleTv = Utils.findRequiredViewAsType(source, R.id.game_three_title_tv, "field 'gameThreeTitleTv'", TextView.class);
    target.ramInfoGraphUsed = Utils.findRequiredView(source, R.id.ramInfoGraphUsed, "field 'ramInfoGraphUsed'");
    // Bound as an ImageView, so the layout's view with this id must be an ImageView or the typed
    // lookup fails on the cast.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ImageView.class);
    target.scoreAd = Utils.findRequiredViewAsType(source, R.id.scoreAd, "field 'scoreAd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScreenScoreFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks the binder as used, which makes the
    // check above catch any later call.
    this.target = null;

    // Nulling each field stops the fragment from keeping the old views reachable; any fragment
    // code that reads these fields after unbind gets null.
    target.btnShareFacebook = null;
    target.btnShareInstagram = null;
    target.containerReTake = null;
    target.containerNextTest = null;
    target.nextTest = null;
    target.yourGameScoreTv = null;
    target.yourScreenScoreTv = null;
    target.likeLottiView = null;
    target.reTake = null;
    target.gamesContainerLl = null;
    target.scoreContainerRl = null;
    target.gameOneContainer = null;
    target.gameTwoContainer = null;
    target.gameThreeContainer = null;
    target.gameOneIv = null;
    target.gameTwoIv = null;
    target.gameThreeIv = null;
    target.gameOneTitleTv = null;
    target.gameTwoTitleTv = null;
    target.gameThreeTitleTv = null;
    target.ramInfoGraphUsed = null;
    target.mainContainer = null;
    target.scoreAd = null;
  }
}
