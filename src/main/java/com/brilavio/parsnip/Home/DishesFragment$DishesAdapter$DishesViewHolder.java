/*
 * Holds the views of one row in the dishes tab grid so that binding can reach them directly.
 * Holders are recycled, so binding must reset each of these views before it styles the row.
 */
package com.brilavio.parsnip.Home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor leaves every view field null. DishesFragment$DishesAdapter.onCreateViewHolder
 * assigns them right after constructing the holder.
 */
public final class DishesFragment$DishesAdapter$DishesViewHolder extends RecyclerView.ViewHolder {
   public MaterialCardView cardDishTag;
   public MaterialCardView cardItem;
   public AppCompatTextView dishName;
   public AppCompatImageView imgChecked;
   public AppCompatImageView imgDish;
   public GifImageView imgProgress;
   public LinearLayoutCompat linearDish;
   public ProgressBar progressBar;
   /**
    * Binding shows this overlay only for dishes that are completed and whose recipe was made.
    */
   public View shadowView;
   public AppCompatTextView tvDishTag;

   public DishesFragment$DishesAdapter$DishesViewHolder(View itemView) {
      super(itemView);
   }
}
