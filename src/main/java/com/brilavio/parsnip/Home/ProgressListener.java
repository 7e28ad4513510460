/*
 * Glide request listener that hides the image-loading indicator of the fragment it was built with.
 * Both callbacks go through the same switch on type, which chooses the fragment class to cast to;
 * a type that does not match the stored fragment throws ClassCastException. When a recipe image
 * fails to load, the failed image is also reported through Seconds$Companion.failedLoadImage. Both
 * callbacks return false, so Glide still applies the loaded resource or the error to the target
 * itself.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.customer.sdk.util.Seconds$Companion;

// Hides the progress indicator of a dish (0), home (1) or recipe (other) fragment once an image load ends
public final class ProgressListener implements RequestListener {
    public final int type;
    public final Fragment fragment;

    public ProgressListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (type) {
            case 0:
                ((DishFragment) fragment).gifProgress.setVisibility(View.GONE);
                break;

            case 1:
                ((HomeFragment) fragment).gifProgress.setVisibility(View.GONE);
                break;

            default:
                ((RecipeFragment) fragment).imgProgress.setVisibility(View.GONE);

                // Only the report needs an attached activity, so the indicator is hidden even
                // after the fragment detaches.
                if (((RecipeFragment) fragment).getActivity() != null) {
                    Seconds$Companion.failedLoadImage(((RecipeFragment) fragment).getActivity(), ((RecipeFragment) fragment).currentRecipe.getImage());
                }
                break;
        }
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    /**
     * Holds the success handling, which the Glide callback below delegates to.
     */
    public final void onResourceReady() {
        switch (type) {
            case 0:
                ((DishFragment) fragment).gifProgress.setVisibility(View.GONE);
                break;

            case 1:
                ((HomeFragment) fragment).gifProgress.setVisibility(View.GONE);
                break;

            default:
                ((RecipeFragment) fragment).imgProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady();
        // Returning false lets Glide set the resource on the target as usual.
        return false;
    }
}
