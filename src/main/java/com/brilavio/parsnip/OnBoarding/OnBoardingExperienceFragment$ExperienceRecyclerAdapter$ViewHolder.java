/*
 * Holds the views of one list row: title and description text, a check image, a main image and the
 * card around them. The constructor binds nothing, so each field stays null until the code that
 * builds the row assigns it.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView title;
        public AppCompatTextView description;
        public AppCompatImageView imgChecked;
        public AppCompatImageView image;
        public MaterialCardView cardExperience;

        public OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder(View itemView) {
            super(itemView);
        }
    }
