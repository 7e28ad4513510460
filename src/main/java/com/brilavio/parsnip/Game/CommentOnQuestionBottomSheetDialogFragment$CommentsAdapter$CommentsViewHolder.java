/*
 * Holds the avatar, comment, date and username views for one row of the comment list. The
 * constructor only passes the row view to the superclass, so these fields stay null until code
 * outside this class sets them.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView imgAvatar;
    public AppCompatTextView tvComment;
    public AppCompatTextView tvDate;
    public AppCompatTextView tvUsername;

    public CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder(View view) {
        super(view);
    }
}
