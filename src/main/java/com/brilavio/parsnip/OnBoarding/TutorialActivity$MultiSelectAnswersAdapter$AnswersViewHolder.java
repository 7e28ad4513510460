/*
 * Row holder for multiselect answers, with a text, a check image and a card. The constructor only
 * stores the row view, so all three fields are null until they are assigned from it.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tvAnswer;
    public AppCompatImageView imgChecked;
    public MaterialCardView cardAnswer;

    public TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
