/*
 * RequestManager that hands out GlideRequest builders and keeps its default options as
 * GlideOptions. as() builds each GlideRequest from this manager's glide and context, asDrawable
 * goes through as(), and asBitmap and the load methods cast what the base class returns.
 */
package com.brilavio.parsnip.Misc;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public final RequestBuilder as(Class resourceClass) {
    // Builds the GlideRequest directly, passing this.glide, this manager, the requested class and
    // this.context.
    return new GlideRequest(this.glide, this, resourceClass, this.context);
  }

  @Override
  public final RequestBuilder asBitmap() {
    return (GlideRequest) super.asBitmap();
  }

  @Override
  public final RequestBuilder asDrawable() {
    return (GlideRequest) this.as(Drawable.class);
  }

  @Override
  public final RequestBuilder load(String string) {
    return (GlideRequest) super.load(string);
  }

  @Override
  public final RequestBuilder load(Integer integer) {
    return (GlideRequest) super.load(integer);
  }

  @Override
  public final void setRequestOptions(RequestOptions toSet) {
    // Options that are already GlideOptions pass through unchanged; any other RequestOptions are
    // first copied onto a fresh GlideOptions via apply(RequestOptions), so both branches store a
    // GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
