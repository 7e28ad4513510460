/*
 * Holds one comment row's username, text, date and avatar views; the constructor only hands the
 * row to RecyclerView.ViewHolder, so these fields stay null until they are assigned elsewhere.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder
    extends RecyclerView.ViewHolder {
  public AppCompatTextView tvUsername, tvComment, tvDate;
  public AppCompatImageView imgAvatar;

  public CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
