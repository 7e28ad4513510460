/*
 * Holds the quantity and name text views of one ingredient row, filled by
 * RecipeFragment$StepsAdapter.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class RecipeFragment$IngredientsAdapter$IngredientsViewHolder extends RecyclerView.ViewHolder {
	public AppCompatTextView tvQuantity, tvName;

	public RecipeFragment$IngredientsAdapter$IngredientsViewHolder(View itemView) {
		super(itemView);
	}
}
