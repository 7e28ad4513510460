/*
 * Holds one skill grid cell's views; SkillsAdapter's mode-0 onCreateViewHolder assigns these
 * public fields right after construction, and onBindViewHolder fills them, so they stay null until
 * the adapter sets them.
 */
package com.brilavio.parsnip.Home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public class SkillsViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView count;
    public ProgressBar progressBar;
    public AppCompatTextView categoryTitle;
    public AppCompatImageView categoryIcon;
    public MaterialCardView cardCategory;


    public SkillsViewHolder(@NonNull View itemView) {
        super(itemView);
    }


}
