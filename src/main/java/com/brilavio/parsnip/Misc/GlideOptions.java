/*
 * Subclass of Glide's RequestOptions whose overrides call the matching base method and cast the
 * result back to GlideOptions, so chained option calls keep this type. A few overrides take
 * another route: downsample goes through set, transform goes through the two-argument overload,
 * and lock writes the flag itself. GlideRequests.setRequestOptions uses apply(RequestOptions) to
 * turn any other options object into this class.
 */
package com.brilavio.parsnip.Misc;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
  @Override
  public final BaseRequestOptions apply(BaseRequestOptions options) {
    // The cast throws ClassCastException if the base call ever returns an object that is not a
    // GlideOptions; every casting override below shares that rule.
    return (GlideOptions) super.apply(options);
  }

  @Override
  public final BaseRequestOptions clone() {
    return (GlideOptions) super.clone();
  }

  public final GlideOptions apply(RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  public final BaseRequestOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  public final BaseRequestOptions decode(Class resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
    // Routes through this class's own set() with DownsampleStrategy.OPTION as the key, so the
    // strategy is stored as an option value instead of going through the base downsample().
    return (GlideOptions) set(DownsampleStrategy.OPTION, strategy);
  }

  @Override
  public final BaseRequestOptions lock() {
    // Sets the inherited lock flag directly and hands back this same instance; the base lock() is
    // not called.
    isLocked = true;
    return this;
  }

  @Override
  public final BaseRequestOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public final BaseRequestOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public final BaseRequestOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public final BaseRequestOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public final BaseRequestOptions priority() {
    return (GlideOptions) super.priority();
  }

  @Override
  public final BaseRequestOptions set(Option option, Object value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public final BaseRequestOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public final BaseRequestOptions skipMemoryCache() {
    return (GlideOptions) super.skipMemoryCache();
  }

  @Override
  public final BaseRequestOptions theme(Resources.Theme theme) {
    return (GlideOptions) super.theme(theme);
  }

  @Override
  public final BaseRequestOptions transform(BitmapTransformation transformation) {
    // Calls the two-argument transform overload with true as its flag rather than the one-argument
    // base method.
    return (GlideOptions) transform(transformation, true);
  }

  @Override
  public final BaseRequestOptions useAnimationPool() {
    return (GlideOptions) super.useAnimationPool();
  }
}
