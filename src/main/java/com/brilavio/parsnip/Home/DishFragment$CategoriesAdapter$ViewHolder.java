/*
 * Holds the views of one category row: a name label, an image and a nested
 * FullyExpandedRecyclerVIew for that category's levels. The constructor only passes the item view
 * up, so all three fields stay null until something assigns them.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;

public final class DishFragment$CategoriesAdapter$ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvCategoryName;
        public AppCompatImageView imgCategory;
        public FullyExpandedRecyclerVIew levelsRecyclerView;

        public DishFragment$CategoriesAdapter$ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
