/*
 * Holds the answer text, header text and card of one answer item; the constructor only passes the
 * item view on, so these public fields stay null until assigned.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvAnswer, tvHeader;
        public MaterialCardView cardAnswer;

        public TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder(View itemView) {
            super(itemView);
        }
    }
