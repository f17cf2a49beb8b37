/*
 * Makes requests built through this manager GlideRequestBuilder instances. as creates one
 * directly, while asDrawable, asBitmap, asGif and the load methods cast what RequestManager
 * returns, so they rely on the superclass building through as. setRequestOptions makes sure the
 * stored options are GlideRequestOptions.
 */
package com.telnovo.full.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds a GlideRequestBuilder for any resource class, passing along the manager's
        // inherited fields glide and context.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options already of the subclass pass through unchanged; any other RequestOptions is
        // copied into a new GlideRequestOptions through apply, so both branches store the
        // subclass.
        if (requestOptions instanceof GlideRequestOptions)
            super.setRequestOptions(requestOptions);
        else
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * A separately named form of load(String) that casts the result to the drawable builder.
     */
    public GlideRequestBuilder<Drawable> loadUrl(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(android.graphics.drawable.Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }
}
