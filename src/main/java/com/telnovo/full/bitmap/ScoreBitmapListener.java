/*
 * Finishes the off-screen score card built by SocialMediaFragment.createScoreBitmap. Whether or
 * not the background image loads, it draws the laid-out container into a new ARGB_8888 bitmap of
 * the container's measured size and hands that bitmap to the callback, so the caller gets a card
 * in either case.
 */
package com.telnovo.full.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;

class ScoreBitmapListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final SocialMediaFragment fragment;
    final RelativeLayout layout;
    final SocialMediaFragment.CreateBitmapCallback callback;
    final ImageView imageView;

    ScoreBitmapListener(SocialMediaFragment fragment, RelativeLayout layout,
                        SocialMediaFragment.CreateBitmapCallback callback, ImageView imageView) {
        this.fragment = fragment;
        this.layout = layout;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        // On failure the card is drawn without its background image.
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        callback.onBitmapCreated(bitmap);
        // Returning false leaves Glide to carry on with its usual failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // The image is set before drawing so that the card includes it; the canvas size still
        // comes from the measurement taken before loading.
        imageView.setImageBitmap(resource);
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        callback.onBitmapCreated(bitmap);
        return false;
    }
}
