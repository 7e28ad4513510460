/*
 * Holds the card and text views of one answer row; onCreateViewHolder fills them in after the
 * constructor runs.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardAnswer;
    public AppCompatTextView tvAnswer;

    public MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder(View view) {
        super(view);
    }
}
