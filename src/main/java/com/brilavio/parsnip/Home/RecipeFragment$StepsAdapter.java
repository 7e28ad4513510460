/*
 * Shows a recipe's numbered steps or its ingredients in a RecyclerView. listType picks the row
 * layout in onCreateViewHolder and the matching holder and item casts in onBindViewHolder, so one
 * adapter serves one kind of list for its whole life. For steps the list must hold CharSequence
 * items such as Strings; otherwise it must hold Ingredient objects, whose quantity and name fill
 * two text views.
 */
package com.brilavio.parsnip.Home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Ingredient;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class RecipeFragment$StepsAdapter extends RecyclerView.Adapter {
	/** 0 shows recipe steps, any other value shows ingredients */
	public final int listType;
	public final ArrayList stepsList;

	public RecipeFragment$StepsAdapter(int listType, ArrayList stepsList) {
		this.listType = listType;
		this.stepsList = stepsList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (listType) {
			case 0: {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.steps_list_item, parent, false);
				RecipeFragment$StepsAdapter$StepsViewHolder holder = new RecipeFragment$StepsAdapter$StepsViewHolder(view);
				holder.tvStepHeader = view.findViewById(R.id.tvStepHeader);
				holder.tvStep = view.findViewById(R.id.tvStep);
				return holder;
			}
			default: {
				View view = LayoutInflater.from(parent.getContext()).
					inflate(R.layout.ingredients_list_item, parent, false);
				RecipeFragment$IngredientsAdapter$IngredientsViewHolder holder = new RecipeFragment$IngredientsAdapter$IngredientsViewHolder(view);
				holder.tvQuantity = view.findViewById(R.id.tvQuantity);
				holder.tvName = view.findViewById(R.id.tvName);
				return holder;
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (listType) {
			case 0: {
				RecipeFragment$StepsAdapter$StepsViewHolder stepsHolder = (RecipeFragment$StepsAdapter$StepsViewHolder) holder;
				// Numbers steps from one: the row at position 0 shows "1." and the row at position
				// 4 shows "5.".
				String stepNumber = stepsHolder.getBindingAdapterPosition() + 1 + ".";
				stepsHolder.tvStepHeader.setText(stepNumber);
				// The cast requires each step item to be a CharSequence; the recipe's steps are
				// Strings.
				CharSequence step = (CharSequence) stepsList.get(stepsHolder.getBindingAdapterPosition());
				stepsHolder.tvStep.setText(step);
				return;
			}
			default: {
				RecipeFragment$IngredientsAdapter$IngredientsViewHolder ingredientsHolder = (RecipeFragment$IngredientsAdapter$IngredientsViewHolder) holder;
				// The item is taken at the binding adapter position, so it matches the row's
				// current place.
				Ingredient ingredient = (Ingredient) stepsList.get(ingredientsHolder.getBindingAdapterPosition());

				// A null quantity or name empties that text view, so a reused row keeps no earlier
				// text. Values are trimmed, so " 2 cups " shows as "2 cups".
				if (ingredient.getQuantity() != null) {
					String textQuantity = ingredient.getQuantity().trim();
					ingredientsHolder.tvQuantity.setText(textQuantity);
				} else {
					ingredientsHolder.tvQuantity.setText("");
				}
				if (ingredient.getName() != null) {
					String textName = ingredient.getName().trim();
					ingredientsHolder.tvName.setText(textName);
					Log.i("TESTING", ingredient.getName().trim());
				} else {
					ingredientsHolder.tvName.setText("");
				}
				return;
			}
		}
	}

	@Override
	public int getItemCount() {
		// Both list types count the same list; it must not be null.
		return stepsList.size();
	}
}
