/*
 * Holds the avatar image and the username, date and comment text views of one comment row, filled
 * by RecipeFragment$CommentsAdapter.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class RecipeFragment$CommentsAdapter$CommentsViewHolder extends RecyclerView.ViewHolder {
	public AppCompatImageView imgAvatar;
	public AppCompatTextView tvUsername, tvDate, tvComment;

	public RecipeFragment$CommentsAdapter$CommentsViewHolder(View itemView) {
		super(itemView);
	}
}
