package com.telnovo.full.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Adds typed setters on top of RequestBuilder. Each setter stores its result back into the
 * inherited field h and returns this.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // If a() is not already a GlideRequestOptions, h is copied into a new GlideRequestOptions
        // first, so the typed setter can be applied. Either way the result replaces h.
        if (a() instanceof GlideRequestOptions)
            h = ((GlideRequestOptions) a()).placeholder(resourceId);
        else
        h = new GlideRequestOptions().a(h).placeholder(resourceId);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.f.d_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> errorRes(int errorResourceId) {
        // Follows the same wrap-then-set pattern as placeholder, but uses
        // GlideRequestOptions.a(int).
        if (a() instanceof GlideRequestOptions)
            h = ((GlideRequestOptions) a()).a(errorResourceId);
        else
        h = new GlideRequestOptions().a(h).a(errorResourceId);
        return this;
}

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if (a() instanceof GlideRequestOptions)
            h = ((GlideRequestOptions) a()).a(skip);
        else
        h = new GlideRequestOptions().a(h).a(skip);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.e_2 requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.f.d_2<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // Most load overloads call super and return this. load(Drawable) and loadResourceId
        // instead cast the superclass result.
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    /**
     * Takes a boxed Integer resource id under its own name, so it is not confused with the other
     * load overloads.
     */
    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer integerResource) {
        return (GlideRequestBuilder<TranscodeType>) super.load(integerResource);
    }
}
