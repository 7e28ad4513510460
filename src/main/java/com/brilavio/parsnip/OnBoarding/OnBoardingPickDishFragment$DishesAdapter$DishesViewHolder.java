/*
 * View holder for one dish card in the onboarding dish grid, holding the name, image, loading
 * indicators, stroke card, check mark, seasonal tag and shadow views. Its constructor sets none of
 * them; DishesAdapter's onCreateViewHolder fills all ten through findViewById right after creating
 * it.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView dishName;
    public AppCompatImageView imgDish;
    public ProgressBar progressBar;
    public MaterialCardView cardItem;
    public LinearLayoutCompat linearDish;
    public AppCompatImageView imgChecked;
    public GifImageView imgProgress;
    public MaterialCardView cardDishTag;
    public AppCompatTextView tvDishTag;
    public View shadowView;

    public OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder(View itemView) {
        super(itemView);


    }
}
