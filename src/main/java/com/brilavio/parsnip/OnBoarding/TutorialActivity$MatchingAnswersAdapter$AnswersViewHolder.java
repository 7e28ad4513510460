/*
 * Row holder for the matching-answers list. The constructor only stores the row view, so tvAnswer
 * and imgAnswer stay null until the adapter assigns them after inflating.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView imgAnswer;
    public AppCompatTextView tvAnswer;

    public TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
