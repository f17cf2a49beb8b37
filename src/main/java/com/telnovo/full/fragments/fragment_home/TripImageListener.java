/*
 * Glide request listener that fills the fragment's trip button and title from a loaded promo image
 * and makes both open the promo URL in a view intent. The constructor, from Lombok, takes the
 * fragment and then the promo.
 */
package com.telnovo.full.fragments.fragment_home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnovo.full.models.adunits.ImageLink;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class TripImageListener implements RequestListener<Bitmap> {
    final HomeFragment fragment;
    final ImageLink promo;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        fragment.adTripBtn.setImageBitmap(resource);
        fragment.txtTrip.setText(promo.getTitle());
        fragment.adTripBtn.setOnClickListener(view -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
        fragment.txtTrip.setOnClickListener(view -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
        // False also lets Glide deliver the bitmap to the request's target as usual.
        return false;
    }
}
