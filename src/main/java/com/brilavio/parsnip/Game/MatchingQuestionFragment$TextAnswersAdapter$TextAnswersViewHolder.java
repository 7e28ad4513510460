/*
 * Holds the card, title text, check mark and shadow of one title row; the constructor sets none of
 * them, and the title adapter's onCreateViewHolder fills each field before the holder is bound.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder extends RecyclerView.ViewHolder {

    public MaterialCardView cardTitle;
    public AppCompatTextView tvTitle;
    public AppCompatImageView imgChecked;
    public View shadowView;

    public MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder(View itemView) {
        super(itemView);

    }
}
