/*
 * Holds an inflated badge row's image, title and description views; the constructor only hands the
 * row to RecyclerView.ViewHolder, so the three fields stay null until other code assigns them.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class BadgesFragment$BadgesAdapter$BadgesViewHolder extends RecyclerView.ViewHolder {
  public AppCompatImageView imgBadge;
  public AppCompatTextView tvTitle, tvDescription;

  public BadgesFragment$BadgesAdapter$BadgesViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
