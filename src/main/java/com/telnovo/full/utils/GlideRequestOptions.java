package com.telnovo.full.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * These overrides only narrow the return type, so chained calls stay typed as GlideRequestOptions.
 * Each one passes its arguments to the superclass unchanged.
 */
public final class GlideRequestOptions extends com.bumptech.glide.f.e_2 implements Cloneable {
   @Override
   public final GlideRequestOptions a(float sizeMultiplier) {
    return (GlideRequestOptions) super.a(sizeMultiplier);
  }

  @Override
  public final GlideRequestOptions a(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  @Override
  public final GlideRequestOptions a(Priority priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  @Override
  public final GlideRequestOptions D() {
    // Unlike the other overrides, this one ignores the superclass result and returns this.
    super.D();
    return (GlideRequestOptions) this;
  }

  @Override
  public final GlideRequestOptions G() {
    return (GlideRequestOptions) super.G();
  }

  @Override
  public final GlideRequestOptions F() {
    return (GlideRequestOptions) super.F();
  }

  @Override
  public final GlideRequestOptions E() {
    return (GlideRequestOptions) super.E();
  }

  /**
   * The public name placeholder maps to super.b(int). GlideRequestBuilder.placeholder calls it by
   * this name.
   */
  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.b(resourceId);
  }

  @Override
  public final GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  public final GlideRequestOptions a(int timeout) {
    return (GlideRequestOptions) super.a(timeout);
  }

  @Override
  public final GlideRequestOptions b(boolean b) {
    return (GlideRequestOptions) super.b(b);
  }

  @Override
  public final GlideRequestOptions a(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.a(skipMemoryCache);
  }

  @Override
  public final GlideRequestOptions a(int width, int height) {
    return (GlideRequestOptions) super.a(width, height);
  }

  @Override
  public final GlideRequestOptions a(com.bumptech.glide.load.g_2 signature) {
    return (GlideRequestOptions) super.a(signature);
  }

  @Override
  public final <T> GlideRequestOptions a(Option<T> option, T value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  @Override
  public final GlideRequestOptions a(Class<?> decodeClass) {
    return (GlideRequestOptions) super.a(decodeClass);
  }

  @Override
  public final GlideRequestOptions a(com.bumptech.glide.load.c.a.k_2 strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  @Override
  public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  /**
   * The cast assumes the superclass returns an instance of this class after merging other.
   */
  @Override
  public final GlideRequestOptions a(com.bumptech.glide.f.e_2 other) {
    return (GlideRequestOptions) super.a(other);
  }

  @Override
  public final GlideRequestOptions a() {
    return (GlideRequestOptions) super.a();
  }

  /**
   * The narrowed return type lets callers copy options without casting.
   */
  @Override
  public final GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

}
