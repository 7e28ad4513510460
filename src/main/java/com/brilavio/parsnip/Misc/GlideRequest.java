/*
 * Typed RequestBuilder that GlideRequests.as() creates for each load, so a chain of load, option,
 * listener and transition calls keeps returning GlideRequest. Most overrides forward to the base
 * builder and cast the result back. Two load overloads use loadGeneric, downsample uses set, and
 * transform uses the two-argument overload. The builder is given its Glide instance, its
 * RequestManager, the class it produces and a Context when it is constructed.
 */
package com.brilavio.parsnip.Misc;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequest extends RequestBuilder {
  /**
   * transcodeClass is the type the finished request produces, for example Drawable when the
   * builder comes from GlideRequests.asDrawable().
   */
  public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final RequestBuilder apply(BaseRequestOptions options) {
    // Casting the base result throws ClassCastException if it is not a GlideRequest; the same
    // holds for each casting override in this class.
    return (GlideRequest) super.apply(options);
  }

  @Override
  public final RequestBuilder clone() {
    return (GlideRequest) super.clone();
  }

  @Override
  public final RequestBuilder load(GifDecoder decoder) {
    // GifDecoder models go straight to loadGeneric, as do String models below, while load(Integer)
    // goes through the base load method instead.
    return (GlideRequest) loadGeneric(decoder);
  }

  @Override
  public final RequestBuilder load(Integer integer) {
    return (GlideRequest) super.load(integer);
  }

  @Override
  public final RequestBuilder load(String string) {
    return (GlideRequest) loadGeneric(string);
  }

  @Override
  public final RequestBuilder addListener(RequestListener listener) {
    return (GlideRequest) super.addListener(listener);
  }

  @Override
  public final BaseRequestOptions centerCrop() {
    return (GlideRequest) super.centerCrop();
  }

  @Override
  public final BaseRequestOptions decode(Class resourceClass) {
    return (GlideRequest) super.decode(resourceClass);
  }

  @Override
  public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest) super.diskCacheStrategy(strategy);
  }

  @Override
  public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
    // Stores the strategy with this class's set() under DownsampleStrategy.OPTION instead of
    // calling the base downsample().
    return (GlideRequest) set(DownsampleStrategy.OPTION, strategy);
  }

  @Override
  public final BaseRequestOptions fitCenter() {
    return (GlideRequest) super.fitCenter();
  }

  @Override
  public final RequestBuilder listener(RequestListener listener) {
    return (GlideRequest) super.listener(listener);
  }

  @Override
  public final BaseRequestOptions lock() {
    // Marks the builder locked by writing the inherited flag and returns this same instance,
    // without calling the base lock().
    isLocked = true;
    return this;
  }

  @Override
  public final BaseRequestOptions optionalCenterCrop() {
    return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  public final BaseRequestOptions optionalCenterInside() {
    return (GlideRequest) super.optionalCenterInside();
  }

  @Override
  public final BaseRequestOptions optionalFitCenter() {
    return (GlideRequest) super.optionalFitCenter();
  }

  @Override
  public final BaseRequestOptions override(int width, int height) {
    return (GlideRequest) super.override(width, height);
  }

  @Override
  public final BaseRequestOptions priority() {
    return (GlideRequest) super.priority();
  }

  @Override
  public final BaseRequestOptions set(Option option, Object value) {
    return (GlideRequest) super.set(option, value);
  }

  @Override
  public final BaseRequestOptions signature(Key key) {
    return (GlideRequest) super.signature(key);
  }

  @Override
  public final BaseRequestOptions skipMemoryCache() {
    return (GlideRequest) super.skipMemoryCache();
  }

  @Override
  public final BaseRequestOptions theme(Resources.Theme theme) {
    return (GlideRequest) super.theme(theme);
  }

  @Override
  public final BaseRequestOptions transform(BitmapTransformation transformation) {
    // Delegates to the two-argument transform overload with a true flag instead of the
    // one-argument base method.
    return (GlideRequest) transform(transformation, true);
  }

  @Override
  public final RequestBuilder transition(DrawableTransitionOptions options) {
    return (GlideRequest) super.transition(options);
  }

  @Override
  public final BaseRequestOptions useAnimationPool() {
    return (GlideRequest) super.useAnimationPool();
  }
}
