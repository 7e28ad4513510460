/*
 * Holds one answer row's card and text view; both fields start null and are filled by the
 * adapter's onCreateViewHolder, since the constructor only hands the view to
 * RecyclerView.ViewHolder.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardAnswer;
    public AppCompatTextView tvAnswer;

    public TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder(View view) {
        super(view);
    }
}
