/*
 * Holds view references for one skill category row: card, icon, title, count text and progress
 * bar. The constructor only hands the row view to RecyclerView.ViewHolder, so each field stays
 * null until the code that creates the holder assigns it.
 */
package com.brilavio.parsnip.Home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class HomeFragment$SkillsAdapter$SkillsViewHolder extends RecyclerView.ViewHolder {
   public MaterialCardView cardCategory;
   public AppCompatImageView categoryIcon;
   public AppCompatTextView categoryTitle;
   public AppCompatTextView count;
   public ProgressBar progressBar;

   public HomeFragment$SkillsAdapter$SkillsViewHolder(View itemView) {
      super(itemView);
   }
}
