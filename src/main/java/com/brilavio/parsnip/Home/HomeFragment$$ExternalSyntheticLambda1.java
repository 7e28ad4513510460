/*
 * Runs one of several home-screen actions on a HomeFragment, picked by the classId given at
 * construction. Codes 0 and 1 reveal the tutorial window with a slide-in animation. Code 2 loads
 * the current user's target dish picture into the fragment's image view. Any other code asks the
 * parent HomeParentFragment to open the dish screen. Every branch reads or writes the fragment's
 * public view fields, so those must already be bound by onCreateView when run is called.
 */
package com.brilavio.parsnip.Home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.R;

import okhttp3.Request;

public final class HomeFragment$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 share the tutorial branch, 2 loads the picture, and any
     * other value, including negatives, falls to the default.
     */
    public final int classId;
    public final HomeFragment fragment;

    public HomeFragment$$ExternalSyntheticLambda1(HomeFragment homeFragment, int classId) {
        this.classId = classId;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        switch (this.classId) {
            case 0:
            case 1:
                //Show tutorial window
                homeFragment.layoutTutorialView.setVisibility(View.VISIBLE);
                // The animation needs an Activity context; if the fragment is detached, the window
                // is still made visible but not animated.
                if (homeFragment.getActivity() != null) {
                    homeFragment.layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(homeFragment.getActivity(), R.anim.slide_in_down));
                }
                return;
            case 2:
                if (homeFragment.getActivity() != null) {
                    // Passing the application context ties the request to the application rather
                    // than to the activity's lifecycle. The URL comes from the user's target dish,
                    // and DiskCacheStrategy.ALL caches both the source and the decoded image.
                    Glide.with(homeFragment.getActivity().getApplicationContext())
                            .load(Request.getInstance().getUser().getTargetDish().getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (homeFragment.getActivity() != null) {
                                        // The progress gif is hidden through runOnUiThread so that
                                        // the view change happens on the main thread, and only
                                        // while an activity is still attached.
                                        homeFragment.getActivity().runOnUiThread(() -> homeFragment.gifProgress.setVisibility(View.GONE));
                                    }
                                    // Returning false leaves failure handling to Glide.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (homeFragment.getActivity() != null) {
                                        // The progress gif is hidden once the load ends either way.
                                        homeFragment.getActivity().runOnUiThread(() -> homeFragment.gifProgress.setVisibility(View.GONE));
                                    }
                                    // Returning false lets Glide go on to set the drawable on
                                    // imgDishPic and run the cross-fade set below.
                                    return false;
                                }
                            })
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(homeFragment.imgDishPic);
                }
                return;
            default:
                // The cast assumes that any parent is a HomeParentFragment. Passing true matches
                // what the dish picture and go-to-dish clicks in HomeFragment pass.
                HomeParentFragment homeParentFragment = (HomeParentFragment) homeFragment.getParentFragment();
                if (homeParentFragment != null) {
                    homeParentFragment.openDishFragment(true);
                }
                return;
        }
    }
}
