// Stand-in for Glide's RequestListener. The app implements it in two shapes: Glide's (boolean results with the
// exception, model and target) and a shorter one (void onLoadFailed() and void onResourceReady(Object, ...)).
// Glide calls the boolean pair; by default each of those hands over to the other shape and returns false.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R extends Drawable> {
    /** Returns true when the listener handled the failure itself, so the target is left alone. */
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }

    /** Returns true when the listener handled the resource itself, so the target does not get it. */
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady((Object) resource, model, target, dataSource, isFirstResource);
        return false;
    }

    default void onLoadFailed() {
    }

    default void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    }
}
