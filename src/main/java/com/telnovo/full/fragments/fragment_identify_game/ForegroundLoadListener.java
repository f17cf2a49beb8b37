/*
 * Glide listener for the blurred image that covers the card. Like the background listener, each
 * outcome counts one load and asks the fragment to start scratching once both loads have arrived.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ForegroundLoadListener implements RequestListener<Drawable> {
    final IdentifyGameFragment fragment;

    ForegroundLoadListener(IdentifyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.fragment.loadedImageCount++;

        this.fragment.startScratch();

        // Returning false lets Glide still set the loaded drawable into the foreground image view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load counts as finished too, so the card still starts without this picture.
        this.fragment.loadedImageCount++;

        this.fragment.startScratch();

        return false;
    }
}
