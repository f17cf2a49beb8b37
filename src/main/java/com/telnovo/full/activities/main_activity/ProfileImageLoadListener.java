/*
 * Glide listener that puts a successfully loaded bitmap into MainActivity's googleProfileIvNav
 * image view.
 */
package com.telnovo.full.activities.main_activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProfileImageLoadListener implements RequestListener<Bitmap> {
    final MainActivity activity;

    ProfileImageLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.googleProfileIvNav.setImageBitmap(resource);
        // Returning false here and in onLoadFailed tells Glide the event was not consumed, so its
        // target still gets the normal success or failure handling.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
