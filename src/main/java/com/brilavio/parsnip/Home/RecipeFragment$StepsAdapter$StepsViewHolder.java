/*
 * Holds the number header and step text views of one recipe step row, filled by
 * RecipeFragment$StepsAdapter.
 */
package com.brilavio.parsnip.Home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class RecipeFragment$StepsAdapter$StepsViewHolder extends RecyclerView.ViewHolder {
	public AppCompatTextView tvStepHeader, tvStep;

	public RecipeFragment$StepsAdapter$StepsViewHolder(View itemView) {
		super(itemView);
	}
}
