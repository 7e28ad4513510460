/*
 * Holds the views of one level row: a LinearLayoutCompat, a MaterialCardView, three star images
 * and a level name label. The constructor only hands the item view to RecyclerView.ViewHolder, so
 * every field is null until code outside the constructor assigns it.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class DishFragment$LevelsRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat linearLevel;
        public MaterialCardView cardLevel;
        public AppCompatImageView imgStarThree;
        public AppCompatImageView imgStarTwo;
        public AppCompatImageView imgStarOne;
        public AppCompatTextView tvLevelName;

        /**
         * The item view is required because RecyclerView.ViewHolder rejects a null itemView.
         */
        public DishFragment$LevelsRecyclerAdapter$ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
