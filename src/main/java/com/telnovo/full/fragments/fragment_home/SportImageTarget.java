/*
 * Glide target that, once the promo bitmap is decoded, puts it into the fragment's sport button,
 * sets the promo title beside it and makes both open the promo URL. Lombok supplies the
 * constructor, which takes the fragment and then the promo.
 */
package com.telnovo.full.fragments.fragment_home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnovo.full.models.adunits.ImageLink;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class SportImageTarget extends SimpleTarget<Bitmap> {
    final HomeFragment fragment;
    final ImageLink promo;

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The click handlers are attached only here, so before a successful load this target
        // leaves the button and title without them.
        fragment.sportBtn.setImageBitmap(bitmap);
        fragment.txtSport.setText(promo.getTitle());
        fragment.sportBtn.setOnClickListener(view -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
        fragment.txtSport.setOnClickListener(view -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getUrl()))));
    }
}
