/*
 * Holds the views of one multi-select answer row: the card, its text and a check image; the
 * constructor assigns none of them, so all three start null.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MultiSelectAnswersViewHolder extends RecyclerView.ViewHolder {
	public MaterialCardView cardAnswer;
	public AppCompatTextView tvAnswer;
	public AppCompatImageView imgChecked;

	public MultiSelectAnswersViewHolder(View itemView) {
		super(itemView);
	}
}
