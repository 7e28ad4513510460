/*
 * Holds the views of one matching-answer row, and tvAnswer and imgAnswer stay null until the code
 * that creates this holder assigns them.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MatchingAnswersViewHolder extends RecyclerView.ViewHolder {
	public AppCompatTextView tvAnswer;
	public AppCompatImageView imgAnswer;

	public MatchingAnswersViewHolder(View itemView) {
		super(itemView);
	}
}
