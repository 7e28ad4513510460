/*
 * Builds the dish rows of the dishes tab. Binding reads the current ParsnipUser and the
 * repository's level list through Request.getInstance(). For each row it resets the views, marks
 * the target dish and loads the picture. It then counts the dish's levels and the user's finished
 * ones and derives the completed flags. Last, it applies tag and stroke styles in a fixed order.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brilavio.parsnip.DataLayer.Models.CompletedRecipe;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.R;

import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

/**
 * Dish grid of the dishes tab. Rows look like the home grid; a tap makes the dish the target dish
 * and opens it (AdapterClickListener case 8).
 */
public final class DishesFragment$DishesAdapter extends RecyclerView.Adapter<DishesFragment$DishesAdapter$DishesViewHolder> {
	/**
	 * Stays -1 until a bound row matches the user's target dish, then holds that row's position.
	 * Binding never sets it back to -1.
	 */
	public int checkedPosition;
	public final Context context;
	public final List<Dish> dishesList;
	public final DishesFragment fragment;
	/**
	 * This and completedLevelsCount are scratch counters for one bind. They are kept as fields, so
	 * onBindViewHolder sets both back to 0 at its end, and the next row starts from zero.
	 */
	public int liveLevelsCount;
	public int completedLevelsCount;
	public DishesFragment$DishesAdapter(DishesFragment fragment, List<Dish> dishesList, FragmentActivity context) {
		this.checkedPosition = -1;
		this.liveLevelsCount = 0;
		this.completedLevelsCount = 0;
		this.fragment = fragment;
		this.dishesList = dishesList;
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return this.dishesList.size();
	}

	@Override
	public final DishesFragment$DishesAdapter$DishesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_list_item, parent, false);
		DishesFragment$DishesAdapter$DishesViewHolder holder = new DishesFragment$DishesAdapter$DishesViewHolder(view);
		holder.dishName = view.findViewById(R.id.tvDishName);
		holder.imgDish = view.findViewById(R.id.imgDish);
		holder.cardItem = view.findViewById(R.id.dishesListCard);
		holder.linearDish = view.findViewById(R.id.linearDishesList);
		holder.imgChecked = view.findViewById(R.id.imgChecked);
		holder.imgProgress = view.findViewById(R.id.gifProgress);
		holder.progressBar = view.findViewById(R.id.pbDish);
		holder.cardDishTag = view.findViewById(R.id.cardDishTag);
		holder.tvDishTag = view.findViewById(R.id.tvDishTag);
		holder.shadowView = view.findViewById(R.id.shadowView);
		return holder;
	}

	@Override
	public final void onBindViewHolder(DishesFragment$DishesAdapter$DishesViewHolder holder, int position) {
		int bindingAdapterPosition = holder.getBindingAdapterPosition();
		Dish dish = this.dishesList.get(bindingAdapterPosition);
		// A recycled holder still shows the previous dish, so every view that a later step may
		// change is reset first.
		holder.imgDish.setImageDrawable(null);
		holder.dishName.setText("");
		holder.cardDishTag.setVisibility(View.GONE);
		holder.shadowView.setVisibility(View.GONE);
		holder.imgChecked.setVisibility(View.GONE);
		holder.progressBar.setProgress(1);
		// The null check lets users with no target dish pass. A matching dish gets a green stroke
		// and the check mark.
		if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish() != null && dish.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
			holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.green));
			holder.imgChecked.setVisibility(View.VISIBLE);
			this.checkedPosition = holder.getBindingAdapterPosition();
		} else {
			holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.grey_card_stroke));
			holder.imgChecked.setVisibility(View.GONE);
		}

		holder.dishName.setText(dish.getTitle());
		// Loading through the application context ties the Glide request to the application's
		// lifecycle, not to the fragment's.
		Glide.with(this.context.getApplicationContext()).load(dish.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new HomeFragment$DishesAdapter$1(this, holder, dish, 1)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(holder.imgDish);
		// Each repository level whose id is in the dish's level list adds 1 to liveLevelsCount. It
		// also adds to completedLevelsCount once per user history entry for that level, with ids
		// compared ignoring case. Example: dish levels A and B, history holds A once: live 2,
		// completed 1.
		Iterator levelIterator = ((DishRepository) Request.getInstance().body).dishes.iterator();

		while(levelIterator.hasNext()) {
			Level level = (Level)levelIterator.next();
			if (dish.getLevels().contains(level.getLevelId())) {
				Iterator historyIterator = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory().iterator();

				while(historyIterator.hasNext()) {
					if (((UserHistory)historyIterator.next()).getLevel().equalsIgnoreCase(level.getLevelId())) {
						++this.completedLevelsCount;
					}
				}

				++this.liveLevelsCount;
			}
		}

		// The dish is completed when the two counts are equal or its id is in the user's completed
		// dishes. Otherwise the block is left. If no repository level belongs to the dish, both
		// counts are 0 and the dish counts as completed.
		checkCompleted: {
			if (this.completedLevelsCount != this.liveLevelsCount) {
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes() == null || !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes().contains(dish.getId())) {
					break checkCompleted;
				}
			}

			dish.setCompleted(true);
			// Being made also needs a completed recipe whose id equals the dish's recipe id.
			// Neither flag is set back to false here.
			Iterator recipeIterator = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().iterator();

			while(recipeIterator.hasNext()) {
				if (((CompletedRecipe)recipeIterator.next()).getId().equalsIgnoreCase(dish.getRecipe())) {
					dish.setCompletedAndMade(true);
					break;
				}
			}
		}

		// Max is set before progress so the new progress is not clamped to the old maximum.
		// Example from above: the bar shows 1 of 2.
		holder.progressBar.setMax(this.liveLevelsCount);
		holder.progressBar.setProgress(this.completedLevelsCount);
		this.liveLevelsCount = 0;
		this.completedLevelsCount = 0;
		// The styling steps run as seasonal, then new, then completed and made. Each later step
		// overwrites tag colour, text and stroke set by an earlier one. The target dish keeps its
		// green stroke at normal width. Other seasonal dishes get an orange stroke at the wider
		// new-dish width.
		if (dish.isSeasonal()) {
			holder.cardDishTag.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.orange));
			holder.cardDishTag.setVisibility(View.VISIBLE);
			if (dish.isNewDish()) {
				holder.tvDishTag.setText(R.string.new_dish);
				holder.tvDishTag.setVisibility(View.VISIBLE);
			} else {
				holder.tvDishTag.setVisibility(View.GONE);
			}

			holder.shadowView.setVisibility(View.GONE);
			if (dish.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
				holder.cardItem.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
			} else {
				holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.orange));
				holder.cardItem.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.new_dish_card_stroke_width));
			}
		}

		// A new dish that is not seasonal gets a blue tag and a blue wide stroke. A new seasonal
		// dish only gets the tag text and visibility again, so its orange styling stays.
		if (dish.isNewDish()) {
			if (!dish.isSeasonal()) {
				holder.cardDishTag.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.blue));
			}

			holder.cardDishTag.setVisibility(View.VISIBLE);
			holder.tvDishTag.setText(R.string.new_dish);
			holder.shadowView.setVisibility(View.GONE);
			if (!dish.isSeasonal()) {
				if (dish.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
					holder.cardItem.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
				} else {
					holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.blue));
					holder.cardItem.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.new_dish_card_stroke_width));
				}
			}
		}

		// A completed and made dish overrides both earlier styles: green completed tag, shadow
		// overlay and normal stroke width. The stroke is green only for the target dish.
		if (dish.isCompletedAndMade()) {
			holder.cardDishTag.setVisibility(View.VISIBLE);
			holder.tvDishTag.setVisibility(View.VISIBLE);
			holder.tvDishTag.setText(R.string.completed_dish);
			holder.shadowView.setVisibility(View.VISIBLE);
			holder.cardDishTag.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.green));
			holder.cardItem.setStrokeWidth(this.context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
			if (dish.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
				holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.green));
			} else {
				holder.cardItem.setStrokeColor(ContextCompat.getColor(this.context, R.color.grey_card_stroke));
			}
		}
		// The listener is rebuilt on every bind so it carries the dish now in this recycled
		// holder.
		holder.linearDish.setOnClickListener(new AdapterClickListener(this, holder, dish, 8));
	}
}
