/*
 * Holds the views of one picture row: card, picture, check mark, loading GIF and shadow. The
 * constructor sets none of them; the picture adapter's onCreateViewHolder fills each field right
 * after creating the holder.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder extends RecyclerView.ViewHolder {

    public MaterialCardView cardImgAnswer;
    public AppCompatImageView imgAnswer;
    public AppCompatImageView imgChecked;
    public GifImageView imgProgress;
    public View shadowView;

    public MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder(View itemView) {
        super(itemView);

    }
}
