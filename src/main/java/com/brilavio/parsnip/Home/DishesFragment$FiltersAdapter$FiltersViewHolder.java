package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * One filter chip of the dishes tab. The creator assigns the views after construction.
 */
public final class DishesFragment$FiltersAdapter$FiltersViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardFilter;
    public AppCompatTextView tvFilter;
    public AppCompatImageView imgChecked;

    public DishesFragment$FiltersAdapter$FiltersViewHolder(View itemView) {
        super(itemView);
    }
}
