package com.telnovo.full.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, com.bumptech.glide.c.i_2 lifecycle, com.bumptech.glide.c.o treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds a GlideRequestBuilder for any resource class, passing along the manager's
        // inherited fields d and e.
        return new GlideRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    protected void a(com.bumptech.glide.f.e_2 requestOptions) {
        // Options of any other type are wrapped in a new GlideRequestOptions first, so only
        // GlideRequestOptions are passed up from here.
        if (requestOptions instanceof GlideRequestOptions)
            super.a(requestOptions);
        else
            super.a(new GlideRequestOptions().a(requestOptions));
    }

    @Override
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    public GlideRequestBuilder<com.bumptech.glide.load.c.e.c_2> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.c.e.c_2>) super.c();
    }

    /**
     * These helpers only name the load overloads and cast the result to the typed builder.
     */
    public GlideRequestBuilder<Drawable> loadUrl(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    public GlideRequestBuilder<Drawable> loadDrawable(android.graphics.drawable.Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }
}
