/*
 * Narrows RequestBuilder's return types so fluent chains keep the GlideRequestBuilder type. Each
 * override either casts the superclass result or calls super and returns this. Instances come from
 * GlideRequestManager.as, which passes the manager itself as the RequestManager.
 */
package com.telnovo.full.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Adds typed setters on top of RequestBuilder. Each setter applies to this builder's own options
 * and returns this.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   /**
    * Package-private; GlideRequestManager.as is the caller shown here.
    */
   GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // The builder holds its own options, so the setter applies to it directly.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is still a GlideRequestBuilder and the
     * cast holds.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Not an override but a separately named method, so it does not replace error(int) for callers
     * using that name.
     */
    public GlideRequestBuilder<TranscodeType> errorRes(int errorResourceId) {
        // Sets the error drawable, like placeholder sets the placeholder.
        return (GlideRequestBuilder<TranscodeType>) super.error(errorResourceId);
}

    @Override
    public GlideRequestBuilder<TranscodeType> timeout(int timeoutMs) {
        return (GlideRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Calls super for its effect and returns this, so the chain keeps the subclass type without a
     * cast; addListener and the Object, String and Uri load overloads follow the same pattern.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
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
     * Passes the id boxed as Integer so the call goes to RequestBuilder's load(Integer) overload,
     * which Glide treats as a resource id.
     */
    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer integerResource) {
        return (GlideRequestBuilder<TranscodeType>) super.load(integerResource);
    }
}
