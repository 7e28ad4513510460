/*
 * Holds direct references to the views of one image answer item so binding can update them without
 * searching the layout again; the public fields start null and are set by the adapter's
 * onCreateViewHolder right after construction.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import pl.droidsonroids.gif.GifImageView;

public final class TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView imgAnswer;
    public AppCompatImageView imgChecked;
    public MaterialCardView cardImgAnswer;
    public GifImageView imgProgress;
    public View shadowView;

    public TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder(View itemView) {
        super(itemView);
    }
}
