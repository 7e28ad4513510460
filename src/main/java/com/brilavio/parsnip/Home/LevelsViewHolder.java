/*
 * Holds the views of one level row for a RecyclerView adapter: a layout, the level name, a card
 * and three star images.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class LevelsViewHolder extends RecyclerView.ViewHolder{

    public LinearLayoutCompat linearLevel;
    public AppCompatTextView tvLevelName;
    public MaterialCardView cardLevel;

    public AppCompatImageView imgStarOne;
    public AppCompatImageView imgStarTwo;
    public AppCompatImageView imgStarThree;

    /**
     * The constructor only hands the row view to RecyclerView.ViewHolder, so every view field
     * stays null until other code assigns it.
     */
    public LevelsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
