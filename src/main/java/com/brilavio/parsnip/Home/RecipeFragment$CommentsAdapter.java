/*
 * Binds one list into RecyclerView rows of one of four shapes chosen by adapterType: recipe
 * comments, dish levels, skill levels or onboarding motivations. onCreateViewHolder inflates the
 * layout and finds the views for that shape, and onBindViewHolder casts the holder and the item
 * back to the matching types, so adapterType, the holder class and the element type of comments
 * must agree. Level rows and motivation cards attach click listeners that pass this adapter and
 * the bound item on. Motivation rows read the user's stored motivations and switch the onboarding
 * next button on each bind.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.Motivation;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.OnBoarding.OnBoardingActivity;
import com.brilavio.parsnip.OnBoarding.OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

public final class RecipeFragment$CommentsAdapter extends RecyclerView.Adapter {
	/** 0 recipe comments, 1 dish levels, 2 skill levels, any other value motivations */
	public final int adapterType;
	public final Context context;
	/**
	 * The list is kept as passed, not copied; it holds Comment, Level or Motivation items as
	 * adapterType expects.
	 */
	public final List comments;

	public RecipeFragment$CommentsAdapter(Context context, List comments, int adapterType) {
		this.adapterType = adapterType;
		this.context = context;
		this.comments = comments;
	}

	/**
	 * Shortcut for a comment list: adapterType is fixed to 0.
	 */
	public RecipeFragment$CommentsAdapter(FragmentActivity context, ArrayList comments) {
		this.adapterType = 0;
		this.comments = comments;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row has the same view type, so the branch depends only on adapterType, never on
		// viewType.
		switch (adapterType) {
			case 0: {
				// Comment rows inflate with the parent's context; the other shapes use the stored
				// context.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
				RecipeFragment$CommentsAdapter$CommentsViewHolder holder = new RecipeFragment$CommentsAdapter$CommentsViewHolder(view);
				holder.imgAvatar = view.findViewById(R.id.imgAvatar);
				holder.tvUsername = view.findViewById(R.id.tvUsername);
				holder.tvDate = view.findViewById(R.id.tvDate);
				holder.tvComment = view.findViewById(R.id.tvText);
				return holder;
			}
			// Dish and skill level rows share level_list_item but use different holder classes,
			// which onBindViewHolder casts to per adapterType.
			case 1: {
				View view = LayoutInflater.from(context).inflate(R.layout.level_list_item, parent, false);
				DishFragment$LevelsRecyclerAdapter$ViewHolder holder = new DishFragment$LevelsRecyclerAdapter$ViewHolder(view);
				holder.linearLevel = view.findViewById(R.id.linearLevel);
				holder.tvLevelName = view.findViewById(R.id.tvLevelName);
				holder.imgStarOne = view.findViewById(R.id.imgLevelOneStar);
				holder.imgStarTwo = view.findViewById(R.id.imgLevelTwoStar);
				holder.imgStarThree = view.findViewById(R.id.imgLevelThreeStar);
				holder.cardLevel = view.findViewById(R.id.cardLevel);
				return holder;
			}
			case 2: {
				View view = LayoutInflater.from(context).inflate(R.layout.level_list_item, parent, false);
				LevelsViewHolder holder = new LevelsViewHolder(view);
				holder.linearLevel = view.findViewById(R.id.linearLevel);
				holder.tvLevelName = view.findViewById(R.id.tvLevelName);
				holder.imgStarOne = view.findViewById(R.id.imgLevelOneStar);
				holder.imgStarTwo = view.findViewById(R.id.imgLevelTwoStar);
				holder.imgStarThree = view.findViewById(R.id.imgLevelThreeStar);
				holder.cardLevel = view.findViewById(R.id.cardLevel);
				return holder;
			}
			default: {
				View view = LayoutInflater.from(context).inflate(R.layout.motivation_list_item, parent, false);
				OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder holder = new OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder(view);
				holder.cardMotivation = view.findViewById(R.id.cardMotivation);
				holder.title = view.findViewById(R.id.tvTitle);
				holder.image = view.findViewById(R.id.imgMotivation);
				holder.imgChecked = view.findViewById(R.id.imgChecked);
				return holder;
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (adapterType) {
			case 0: {
				RecipeFragment$CommentsAdapter$CommentsViewHolder commentHolder = (RecipeFragment$CommentsAdapter$CommentsViewHolder) holder;
				// Takes the item at the binding adapter position, which can differ from position
				// while updates are pending.
				Comment currentComment = (Comment) comments.get(commentHolder.getBindingAdapterPosition());

				// A user with an avatar gets avatar_background tinted with the avatar's hex color,
				// prefixed with # when missing, so "A1B2C3" becomes "#A1B2C3" for
				// Color.parseColor; a string parseColor cannot read throws
				// IllegalArgumentException.
				if (currentComment.getUser().getAvatar() != null) {
					Drawable commentAvatarBg = ContextCompat.getDrawable(context, R.drawable.avatar_background);

					String userAvatarBgHex;
					if (!currentComment.getUser().getAvatar().getHexColor().startsWith("#")) {
						userAvatarBgHex = "#" + currentComment.getUser().getAvatar().getHexColor();
					} else {
						userAvatarBgHex = currentComment.getUser().getAvatar().getHexColor();
					}

					if (commentAvatarBg != null) {
						// mutate() gives this row its own drawable state, so the tint does not
						// carry over to other views built from the same resource.
						DrawableCompat.setTint(commentAvatarBg.mutate(), Color.parseColor(userAvatarBgHex));
						commentHolder.imgAvatar.setBackground(commentAvatarBg);
					}

					commentHolder.imgAvatar.setImageDrawable(NameResolver$Args$Builder.getUserAvatar(context, currentComment));
				} else {
					// Without an avatar, background and image are reset to the defaults, so a
					// reused row shows nothing of an earlier comment's avatar.
					commentHolder.imgAvatar.setBackground(ResourcesCompat.getDrawable(context.getResources(),
						R.drawable.avatar_background,
						null));
					commentHolder.imgAvatar.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
						R.drawable.avatar_1,
						null));
				}

				// A missing name falls back to the parsnip_user string.
				if (currentComment.getUser().getName() != null) {
					commentHolder.tvUsername.setText(currentComment.getUser().getName());
				} else {
					commentHolder.tvUsername.setText(context.getString(R.string.parsnip_user));
				}

				// createdAt is epoch milliseconds, shown in the device's time zone as the English
				// month name and day number, with no year or time.
				String dateString = Instant.ofEpochMilli(currentComment.getCreatedAt())
					.atZone(ZoneId.systemDefault())
					.format(DateTimeFormatter.ofPattern("MMMM d", Locale.US));
				commentHolder.tvDate.setText(dateString);
				commentHolder.tvComment.setText(currentComment.getText());
				return;
			}
			case 1: {
				DishFragment$LevelsRecyclerAdapter$ViewHolder levelHolder = (DishFragment$LevelsRecyclerAdapter$ViewHolder) holder;
				Level currentLevel = (Level) comments.get(levelHolder.getBindingAdapterPosition());
				levelHolder.tvLevelName.setText(currentLevel.getTitle());
				// A non-null star count gives a gold stroke and fills 1 to 3 stars from the left;
				// any other count, such as 0, falls back to the not-played stroke with three empty
				// stars, as a null count does. With a null context only the title is set.
				if (context != null && currentLevel.getStars() != null) {
					levelHolder.cardLevel.setStrokeColor(ContextCompat.getColor(context, R.color.gold));
					if (currentLevel.getStars() == 1) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_unselected_played_level);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
					} else if (currentLevel.getStars() == 2) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
					} else if (currentLevel.getStars() == 3) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_selected);
					} else {
						levelHolder.cardLevel.setStrokeColor(ContextCompat.getColor(context, R.color.not_played_level));
						levelHolder.imgStarOne.setImageResource(R.drawable.star_unselected_played_level);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_unselected_played_level);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
					}
				} else if (context != null) {
					levelHolder.cardLevel.setStrokeColor(ContextCompat.getColor(context, R.color.not_played_level));
					levelHolder.imgStarOne.setImageResource(R.drawable.star_unselected_played_level);
					levelHolder.imgStarTwo.setImageResource(R.drawable.star_unselected_played_level);
					levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
				}
				// classId 1 makes a click start LevelCheckTask on a new thread with this adapter
				// and the level.
				levelHolder.linearLevel.setOnClickListener(new ActionClickListener(1, this, currentLevel));
				return;
			}
			case 2: {
				LevelsViewHolder levelHolder = (LevelsViewHolder) holder;
				// The stars start empty, as in a new row, so a reused row does not keep an earlier
				// level's stars; 1, 2 or 3 stars then fill that many.
				Level currentLevel = (Level) comments.get(position);
				levelHolder.tvLevelName.setText(currentLevel.getTitle());
				levelHolder.imgStarOne.setImageResource(R.drawable.star_unselected);
				levelHolder.imgStarTwo.setImageResource(R.drawable.star_unselected);
				levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected);
				// Unlike the dish branch, a count of 0 or above 3 keeps the gold stroke with the
				// empty stars set above.
				if (currentLevel.getStars() != null) {
					// context is used without a null check here, so skill level rows need a
					// non-null context.
					levelHolder.cardLevel.setStrokeColor(context.getColor(R.color.gold));
					if (currentLevel.getStars() == 1) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_unselected_played_level);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
					} else if (currentLevel.getStars() == 2) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_unselected_played_level);
					} else if (currentLevel.getStars() == 3) {
						levelHolder.imgStarOne.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarTwo.setImageResource(R.drawable.star_selected);
						levelHolder.imgStarThree.setImageResource(R.drawable.star_selected);
					}
				} else {
					levelHolder.cardLevel.setStrokeColor(context.getColor(R.color.not_played_level));
				}
				// classId 6 has no case of its own in ActionClickListener and runs its default
				// branch, which starts LevelsLaunchRunnable.
				levelHolder.linearLevel.setOnClickListener(new ActionClickListener(6, this, currentLevel));
				return;
			}
			default: {
				OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder motivationHolder = (OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder) holder;
				Motivation motivation = (Motivation) comments.get(motivationHolder.getBindingAdapterPosition());
				motivationHolder.title.setText(motivation.title);
				motivationHolder.image.setImageDrawable(motivation.image);
				MaterialCardView cardMotivation = motivationHolder.cardMotivation;
				if (context != null) {
					// A motivation counts as chosen when its title, lowercased with Locale.ROOT,
					// is in the user's stored list, so "Eat Better" matches "eat better". Chosen
					// cards get a green stroke and a visible check; the others get a grey stroke
					// and an invisible check that still keeps its space in the layout.
					ArrayList<String> motivations = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
						.getMotivations();
					if (motivations.contains(motivation.title.toLowerCase(Locale.ROOT))) {
						cardMotivation.setStrokeColor(context.getColor(R.color.green));
						motivationHolder.imgChecked.setVisibility(View.VISIBLE);
					} else {
						cardMotivation.setStrokeColor(context.getColor(R.color.grey_card_stroke));
						motivationHolder.imgChecked.setVisibility(View.INVISIBLE);
					}
				}
				// Each bind re-syncs the next button: enabled while the user has at least one
				// motivation, disabled when the list is empty. A non-null context must be an
				// OnBoardingActivity, or the cast throws.
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations()
					.size() > 0) {
					if (context != null) {
						((OnBoardingActivity) context).enableNextButton(true);
					}
				} else if (context != null) {
					((OnBoardingActivity) context).enableNextButton(false);
				}
				cardMotivation.setOnClickListener(new AdapterClickListener(this,
					motivation, motivationHolder, 10));
				return;
			}
		}
	}

	@Override
	public int getItemCount() {
		// Serves all four shapes; the list passed to the constructor must not be null.
		return comments.size();
	}
}
