/*
 * Glide calls one of this listener's two callbacks for each dish image load. Both callbacks hide
 * the row's imgProgress GIF, so the loading indicator goes away whether or not the image arrives.
 * On failure, the listener also passes the adapter's context and the dish's image string to
 * Seconds$Companion.failedLoadImage. The stored adapter and holder must be the types that classId
 * names, or the casts throw ClassCastException.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.OnBoarding.OnBoardingPickDishFragment$DishesAdapter;
import com.brilavio.parsnip.OnBoarding.OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder;

import io.customer.sdk.util.Seconds$Companion;

/**
 * Dish image load listener shared by the home, dishes and onboarding adapters;
 * classId selects which adapter and view holder it works with.
 */
public final class HomeFragment$DishesAdapter$1 implements RequestListener<Drawable> {
    /**
     * 0 means HomeFragment types and 1 means DishesFragment types; any other value means the
     * onboarding picker types. The adapter that creates the listener sets it.
     */
    public final int classId;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * The dish whose image is loading; its image string is read only on the failure path.
     */
    public final Dish selectedDish;

    public HomeFragment$DishesAdapter$1(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Dish dish, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.holder = holder;
        this.selectedDish = dish;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady();
        // Returning false lets Glide go on to set the drawable into the target ImageView itself.
        return false;
    }

    /**
     * Separate from the Glide callback because hiding the progress GIF needs none of Glide's
     * arguments.
     */
    public final void onResourceReady() {
        switch (classId) {
            case 0:
                ((HomeFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                return;
            case 1:
                ((DishesFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                return;
            default:
                ((OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (classId) {
            case 0:
                {
                    ((HomeFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                    Context context = ((HomeFragment$DishesAdapter) adapter).context;
                    String image = selectedDish.getImage();
                    Seconds$Companion.failedLoadImage(context, image);
                    // Returning false leaves Glide to run its normal failure handling on the
                    // target, such as showing any error drawable.
                    return false;
                }
            case 1:
                {
                    ((DishesFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                    Context context = ((DishesFragment$DishesAdapter) adapter).context;
                    String image = selectedDish.getImage();
                    Seconds$Companion.failedLoadImage(context, image);
                    return false;
                }
            default:
                {
                    ((OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder) holder).imgProgress.setVisibility(View.GONE);
                    Context context = ((OnBoardingPickDishFragment$DishesAdapter) adapter).context;
                    String image = selectedDish.getImage();
                    Seconds$Companion.failedLoadImage(context, image);
                    return false;
                }
        }
    }
}
