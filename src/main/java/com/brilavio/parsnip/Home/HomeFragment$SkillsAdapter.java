/*
 * Binds one of four row kinds into a RecyclerView, chosen once by adapterType: skill categories
 * with animated progress, comments with tinted avatars and dates, multi-select answers marked
 * right or wrong, and badges loaded through Glide. onCreateViewHolder inflates the layout for that
 * type and caches its child views in the holder. onBindViewHolder casts the holder back and fills
 * it from the item at the holder's binding position, and getItemCount reads the size of that same
 * list. The two Object fields change role by type: for 0 and 1 categories is the list, while for 2
 * and above categories is a Context and owner is the list. All three methods switch on the same
 * type, so they must stay in step.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.card.MaterialCardView;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Avatar;
import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder;
import com.brilavio.parsnip.Game.MultiSelectAnswersViewHolder;
import com.brilavio.parsnip.Misc.ProgressBarAnimation;
import com.brilavio.parsnip.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared adapter: type 0 shows skill categories, 1 shows comments,
 * 2 shows multi-select answers, anything else shows badges.
 */
public final class HomeFragment$SkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never changes after construction, so every holder this adapter creates and binds has the
     * same class.
     */
    public final int adapterType;
    /**
     * Read as a List for types 0 and 1, and cast to Context for types 2 and above.
     */
    public final Object categories;
    /**
     * Holds the fragment for type 0, is cast to Context for type 1, and is cast to ArrayList for
     * types 2 and above.
     */
    public final Object owner;

    /**
     * The caller must pass objects that match the casts made for adapterType, or binding and
     * counting throw ClassCastException.
     */
    public HomeFragment$SkillsAdapter(int adapterType, Object categories, Object owner) {
        super();
        this.adapterType = adapterType;
        this.categories = categories;
        this.owner = owner;
    }

    /**
     * Skill-list form: always type 0, with the category list in categories and the fragment in
     * owner.
     */
    public HomeFragment$SkillsAdapter(HomeFragment fragment, List categories) {
        super();
        this.adapterType = 0;
        this.owner = fragment;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is not read, so the layout depends only on adapterType and every
        // row of one adapter uses the same holder class.
        switch (adapterType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skill_list_item, parent, false);
                HomeFragment$SkillsAdapter$SkillsViewHolder skillsViewHolder = new HomeFragment$SkillsAdapter$SkillsViewHolder(itemView);

                // Looking up the child views once here lets each bind reuse them instead of
                // searching the view tree again.
                skillsViewHolder.cardCategory = itemView.findViewById(R.id.cardCategory);
                skillsViewHolder.progressBar = itemView.findViewById(R.id.progressBar);
                skillsViewHolder.categoryTitle = itemView.findViewById(R.id.tvTitle);
                skillsViewHolder.categoryIcon = itemView.findViewById(R.id.imgCategoryIcon);
                skillsViewHolder.count = itemView.findViewById(R.id.tvCount);

                return skillsViewHolder;
            }
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
                CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder commentsViewHolder = new CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder(itemView);

                commentsViewHolder.imgAvatar = itemView.findViewById(R.id.imgAvatar);
                commentsViewHolder.tvUsername = itemView.findViewById(R.id.tvUsername);
                commentsViewHolder.tvDate = itemView.findViewById(R.id.tvDate);
                commentsViewHolder.tvComment = itemView.findViewById(R.id.tvText);

                return commentsViewHolder;
            }
            case 2: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_select_answer_list_item, parent, false);
                MultiSelectAnswersViewHolder answersViewHolder = new MultiSelectAnswersViewHolder(itemView);

                answersViewHolder.cardAnswer = itemView.findViewById(R.id.cardAnswer);
                LinearLayoutCompat linearAnswer = itemView.findViewById(R.id.linearAnswer);
                answersViewHolder.tvAnswer = itemView.findViewById(R.id.tvAnswer);
                answersViewHolder.imgChecked = itemView.findViewById(R.id.imgChecked);

                return answersViewHolder;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.badges_list_item, parent, false);
                BadgesFragment$BadgesAdapter$BadgesViewHolder badgesViewHolder = new BadgesFragment$BadgesAdapter$BadgesViewHolder(itemView);

                badgesViewHolder.imgBadge = itemView.findViewById(R.id.imgBadge);
                badgesViewHolder.tvTitle = itemView.findViewById(R.id.tvTitle);
                badgesViewHolder.tvDescription = itemView.findViewById(R.id.tvDescription);

                return badgesViewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (adapterType) {
            case 0: {
                HomeFragment$SkillsAdapter$SkillsViewHolder holder = (HomeFragment$SkillsAdapter$SkillsViewHolder) viewHolder;

                // The holder's binding position and the list are read together, so the list must
                // not shrink without the adapter being notified.
                Category category = (Category) ((List<?>) categories).get(holder.getBindingAdapterPosition());

                // Progress and icon are reset first because a recycled holder still shows the
                // previous category, and the animation below starts from the current progress,
                // which is then zero.
                holder.progressBar.setProgress(0);
                holder.categoryIcon.setImageDrawable(null);
                holder.categoryTitle.setText(category.getTitle());
                holder.categoryIcon.setImageResource(category.getCategoryIcon());

                // Each level is worth 100 units: a category with 3 levels and 2 completed gets a
                // max of 300 and animates from 0 to 200 over one second.
                holder.progressBar.setMax(category.getLevelsList().size() * 100);
                ProgressBarAnimation anim = new ProgressBarAnimation(holder.progressBar, holder.progressBar.getProgress(), holder.progressBar.getProgress() + (category.getCompletedLevels() * 100));
                anim.setDuration(1000);
                // Posting defers the animation start to a later message on the current thread's
                // looper, after this bind has returned.
                new android.os.Handler().post(() -> holder.progressBar.startAnimation(anim));

                // With the same numbers the label reads "2/3".
                String levels = category.getCompletedLevels() + "/" + category.getLevelsList().size();
                holder.count.setText(levels);

                // A new listener is set on each bind, so a reused card acts on the category it now
                // shows.
                holder.cardCategory.setOnClickListener(new ActionClickListener(3, this, category));
                return;
            }
            case 1: {
                CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder holder = (CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder) viewHolder;
                // For the comment type, owner is the Context used for the animation, the drawables
                // and the strings.
                Context context = (Context) owner;

                // The fade-in replays on every bind, including when a recycled row is rebound.
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_anim);
                holder.itemView.startAnimation(fadeIn);

                Comment comment = (Comment) ((ArrayList<?>) categories).get(holder.getBindingAdapterPosition());
                Avatar avatar = comment.getUser().getAvatar();

                if (avatar != null) {
                    Drawable background = ContextCompat.getDrawable(context, R.drawable.avatar_background);
                    // A bare value such as "ff8800" gains the leading "#" that Color.parseColor
                    // needs; parseColor throws IllegalArgumentException for text it cannot read.
                    String hexColor = comment.getUser().getAvatar().getHexColor();
                    if (!hexColor.startsWith("#")) {
                        hexColor = "#" + hexColor;
                    }
                    // With no background drawable, the tint is skipped and the view keeps whatever
                    // background it had. mutate() keeps the tint off the other rows' backgrounds.
                    if (background != null) {
                        DrawableCompat.setTint(background.mutate(), Color.parseColor(hexColor));
                        holder.imgAvatar.setBackground(background);
                    }

                    Drawable avatarDrawable;
                    // Only the four listed names map to avatar images; any other name shows the
                    // answer_type_9 drawable.
                    switch (comment.getUser().getAvatar().getAvatar()) {
                        case "avatar_1":
                            avatarDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_1, null);
                            break;
                        case "avatar_2":
                            avatarDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_2, null);
                            break;
                        case "avatar_3":
                            avatarDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_3, null);
                            break;
                        case "avatar_4":
                            avatarDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_4, null);
                            break;
                        default:
                            avatarDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.answer_type_9, null);
                            break;
                    }
                    holder.imgAvatar.setImageDrawable(avatarDrawable);
                } else {
                    // A user with no avatar gets the untinted background and the first avatar
                    // image.
                    holder.imgAvatar.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_background, null));
                    holder.imgAvatar.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.avatar_1, null));
                }

                // A null name falls back to the app's default user-name string.
                if (comment.getUser().getName() != null) {
                    holder.tvUsername.setText(comment.getUser().getName());
                } else {
                    holder.tvUsername.setText(context.getString(R.string.parsnip_user));
                }

                // The listener is rebuilt on each bind with this row's holder and comment.
                holder.itemView.setOnClickListener(new AdapterClickListener(this, holder, comment, 1));

                // createdAt is read as epoch milliseconds and shown in the device's time zone as
                // the full English month name and the day, without a year.
                String date = Instant.ofEpochMilli(comment.getCreatedAt()).atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("MMMM d", Locale.US));
                holder.tvDate.setText(date);
                holder.tvComment.setText(comment.getText());
                return;
            }
            case 2: {
                MultiSelectAnswersViewHolder holder = (MultiSelectAnswersViewHolder) viewHolder;
                // For type 2 the roles swap: categories is the Context and owner is the answer
                // list.
                Context context = (Context) categories;

                Answer answer = (Answer) ((ArrayList<?>) owner).get(holder.getBindingAdapterPosition());
                holder.tvAnswer.setText(answer.getTitle());

                MaterialCardView cardAnswer = holder.cardAnswer;
                AppCompatImageView imgChecked = holder.imgChecked;
                // Both branches make the mark visible, so every answer row shows either the check
                // on a green stroke or the wrong-answer mark on a red one.
                if (answer.getCorrect()) {
                    cardAnswer.setStrokeColor(context.getColor(R.color.green));
                    imgChecked.setVisibility(View.VISIBLE);
                    imgChecked.setImageResource(R.drawable.checked);
                } else {
                    cardAnswer.setStrokeColor(context.getColor(R.color.red));
                    imgChecked.setImageResource(R.drawable.wrong_answer);
                    imgChecked.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                BadgesFragment$BadgesAdapter$BadgesViewHolder holder = (BadgesFragment$BadgesAdapter$BadgesViewHolder) viewHolder;
                // Clearing the image first keeps a recycled row from showing the previous badge
                // while the new one loads.
                holder.imgBadge.setImageDrawable(null);
                Context context = (Context) categories;

                AppCompatImageView imgBadge = holder.imgBadge;
                // Every badge starts with the grey tint; only unlocked ones have it removed below.
                imgBadge.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey)));

                Badge badge = (Badge) ((ArrayList<?>) owner).get(holder.getBindingAdapterPosition());
                holder.tvTitle.setText(badge.getTitle());
                holder.tvDescription.setText(badge.getDescription());

                if (badge.getImage() != null) {
                    // The request is tied to the application context, so it follows the
                    // application's lifecycle rather than a screen's, and the ALL strategy caches
                    // both the source data and the transformed image on disk.
                    Glide.with(context.getApplicationContext())
                            .load(badge.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgBadge);
                } else {
                    // Badges without an image URL show the mystery placeholder. A load still
                    // running for the recycled row is cleared first, so it cannot replace it.
                    Glide.with(context.getApplicationContext()).clear(imgBadge);
                    imgBadge.setImageResource(R.drawable.mystery_badge);
                }

                // Locked badges keep the grey tint
                if (badge.isUnlocked()) {
                    // A null tint list shows the badge image in its own colours.
                    imgBadge.setImageTintList(null);
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each type must count the same field that onBindViewHolder indexes: categories for 0 and
        // 1, owner for 2 and above.
        switch (adapterType) {
            case 0:
                return ((List<?>) categories).size();
            case 1:
                return ((ArrayList<?>) categories).size();
            case 2:
                return ((ArrayList<?>) owner).size();
            default:
                return ((ArrayList<?>) owner).size();
        }
    }
}
