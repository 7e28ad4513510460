/*
 * Holds the views of one answer row. The fields stay null after construction until the adapter's
 * onCreateViewHolder fills them, so they are read only after that.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

    public final class OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardAnswer;

        public LinearLayoutCompat linearAnswer;

        public AppCompatTextView tvHeader,
        tvAnswer;

        public AppCompatImageView imgHeader;

        /**
         * Only passes the row view up; the view lookups happen in the adapter.
         */
        public OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder(View itemView) {
            super(itemView);
        }
    }
