/*
 * Holds the card, answer and header views of one knowledge-answer row. The adapter fills these
 * public fields after construction, so they stay null until it does.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardAnswer;
    public AppCompatTextView tvAnswer;
    public AppCompatTextView tvHeader;

    public KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder(View v) {
        super(v);
    }
}
