/*
 * Holds the views of one picture-answer row; the fields start null and are filled by the adapter's
 * onCreateViewHolder right after construction, so they must not be read before that.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder extends RecyclerView.ViewHolder {
    public MaterialCardView cardAnswer;
    public AppCompatImageView imgAnswer;
    /**
     * Progress GIF that the load listener hides once the image load finishes or fails.
     */
    public GifImageView imgProgress;
    public View shadowView;

    public PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
