/*
 * Holds the views of one ordering-answer row, a card with header and answer text plus a header
 * image; all four fields start null until they are assigned after construction.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class OrderingAnswersViewHolder extends RecyclerView.ViewHolder {
	public MaterialCardView cardAnswer;
	public AppCompatTextView tvHeader;
	public AppCompatTextView tvAnswer;
	public AppCompatImageView imgHeader;

	public OrderingAnswersViewHolder(View itemView) {
		super(itemView);
	}
}
