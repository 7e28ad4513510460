/*
 * View holder for one motivation card, keeping its title, image, card and check mark views; the
 * constructor only hands the item view to RecyclerView, so these public fields stay null until
 * something assigns them.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView title;
    public AppCompatImageView image;
    public MaterialCardView cardMotivation;
    public AppCompatImageView imgChecked;

    public OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
