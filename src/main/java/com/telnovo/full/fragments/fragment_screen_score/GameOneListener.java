/*
 * Handles the result of loading the first game slot's icon. On failure it hides the slot and asks
 * the presenter to check the whole row. On success it fills in the title and makes the slot open
 * the link's URL through an ACTION_VIEW intent.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.utility_views.ImageLoadTask;

class GameOneListener implements ImageLoadTask.BitmapWorkerTaskListener {
    final ScreenScoreFragment fragment;
    final ImageLink link;

    GameOneListener(ScreenScoreFragment fragment, ImageLink link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void onFailure() {
        if (fragment.isAdded()) {
            fragment.gameOneContainer.setVisibility(View.GONE);
            // A failed icon hides this slot; the games row is hidden only once all three slots are
            // hidden.
            fragment.presenter.hideGamesIfNoneLeft();
        }
    }

    @Override
    public void onSuccess() {
        // The load can finish after the fragment is detached, when its views are stale and
        // startActivity would throw, so such late results are dropped.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.gameOneTitleTv.setText(link.getTitle());
        fragment.gameOneContainer.setOnClickListener(v -> {
            Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
            fragment.startActivity(openURL);
        });
    }
}
