/*
 * Holds the title text, check icon, card and shadow views of one text answer item; the constructor
 * only passes the item view to RecyclerView.ViewHolder, so these public fields stay null until
 * assigned after construction.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tvTitle;
    public AppCompatImageView imgChecked;
    public MaterialCardView cardTitle;
    public View shadowView;

        public TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder(View itemView) {
            super(itemView);
        }
    }
