/*
 * One RecyclerView adapter that serves four different lists, chosen by the mode each constructor
 * fixes: a skills grid of Category items, a recipe's Comment items, Category items that each hold
 * a nested list of levels, and quiz Answer items. onCreateViewHolder, onBindViewHolder and
 * getItemCount all switch on that same mode. The holder type created for a mode must therefore
 * match the cast used when it is bound. The shared list is read by binding position and is not
 * changed here, so whoever changes it must notify the adapter or build a new one.
 */
package com.brilavio.parsnip.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.Misc.ProgressBarAnimation;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SkillsAdapter extends RecyclerView.Adapter {

    // selects the list shown: 0 skills, 1 comments, 2 categories, 3 quiz answers
    public final int classId;
    /**
     * Holds a different element type per mode: Category for modes 0 and 2, Comment for 1, Answer
     * for 3. onBindViewHolder casts each element to that type, so a wrong element type fails with
     * ClassCastException at bind time.
     */
    public final List categories;
    /**
     * Keeps the extra object each constructor receives: the fragment, the coordinator layout, the
     * recipe or the tutorial activity.
     */
    public final Object owner;
    /**
     * Used to resolve colors, drawables and strings while binding. Mode 2 also inflates its rows
     * with it and casts it to Activity.
     */
    public final Context context;


    /**
     * Mode 0: the skills grid of SkillsFragment, which builds a new adapter each time the user
     * data emits.
     */
    public SkillsAdapter(SkillsFragment fragment, ArrayList categories, FragmentActivity context) {
        this.classId = 0;
        this.owner = fragment;
        this.categories = categories;
        this.context = context;
    }

    /**
     * Mode 2: categories whose rows each carry a nested list of levels.
     */
    public SkillsAdapter(FragmentActivity context, ArrayList categories, CoordinatorLayout layout) {
        this.classId = 2;
        this.context = context;
        this.categories = categories;
        this.owner = layout;
    }

    /**
     * Mode 1: the comments of a recipe, built by SkillsFragmentDelegate whenever the comment list
     * changes.
     */
    public SkillsAdapter(ArrayList categories, Recipe recipe, FragmentActivity context) {
        this.classId = 1;
        this.categories = categories;
        this.owner = recipe;
        this.context = context;
    }

    /**
     * Mode 3: quiz answers; the same activity serves as both owner and context.
     */
    public SkillsAdapter(TutorialActivity activity, TutorialActivity context, ArrayList categories) {
        this.classId = 3;
        this.owner = activity;
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (this.classId) {
            case 0:
                View skillView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skill_list_item, parent, false);
                SkillsViewHolder skillsViewHolder = new SkillsViewHolder(skillView);
                skillsViewHolder.cardCategory = skillView.findViewById(R.id.cardCategory);
                skillsViewHolder.progressBar = skillView.findViewById(R.id.progressBar);
                skillsViewHolder.categoryTitle = skillView.findViewById(R.id.tvTitle);
                skillsViewHolder.categoryIcon = skillView.findViewById(R.id.imgCategoryIcon);
                skillsViewHolder.count = skillView.findViewById(R.id.tvCount);
                return skillsViewHolder;
            case 1:
                View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
                CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder commentsViewHolder = new CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder(commentView);
                commentsViewHolder.imgAvatar = commentView.findViewById(R.id.imgAvatar);
                commentsViewHolder.tvUsername = commentView.findViewById(R.id.tvUsername);
                commentsViewHolder.tvDate = commentView.findViewById(R.id.tvDate);
                commentsViewHolder.tvComment = commentView.findViewById(R.id.tvText);
                return commentsViewHolder;
            case 2:
                // Unlike the other modes, this inflates from the stored context rather than from
                // the parent's context.
                View categoryView = LayoutInflater.from(this.context).inflate(R.layout.category_list_item, parent, false);
                DishFragment$CategoriesAdapter$ViewHolder viewHolder = new DishFragment$CategoriesAdapter$ViewHolder(categoryView);
                viewHolder.imgCategory = categoryView.findViewById(R.id.imgCategory);
                viewHolder.tvCategoryName = categoryView.findViewById(R.id.tvCategoryName);
                viewHolder.levelsRecyclerView = categoryView.findViewById(R.id.recyclerViewLevels);
                return viewHolder;
            default:
                View answerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_select_answer_list_item, parent, false);
                TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder answersViewHolder = new TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder(answerView);
                answersViewHolder.cardAnswer = answerView.findViewById(R.id.cardAnswer);
                LinearLayoutCompat linearAnswer = answerView.findViewById(R.id.linearAnswer);
                answersViewHolder.tvAnswer = answerView.findViewById(R.id.tvAnswer);
                answersViewHolder.imgChecked = answerView.findViewById(R.id.imgChecked);
                return answersViewHolder;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.classId) {
            case 0:
                SkillsViewHolder skillsViewHolder = (SkillsViewHolder) holder;
                Category category = (Category) this.categories.get(skillsViewHolder.getBindingAdapterPosition());
                // Resetting to 0 first matters because the animation starts from getProgress(). On
                // a recycled holder it would otherwise start from the previous category's value
                // and end above this one's.
                skillsViewHolder.progressBar.setProgress(0);
                skillsViewHolder.categoryIcon.setImageDrawable(null);
                skillsViewHolder.categoryTitle.setText(category.getTitle());
                skillsViewHolder.categoryIcon.setImageResource(category.getCategoryIcon());
                // Each level counts as 100 units. With 5 levels and 2 completed, the max is 500,
                // the bar animates from 0 to 200 over one second, and the count reads "2/5".
                skillsViewHolder.progressBar.setMax(category.getLevelsList().size() * 100);
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(skillsViewHolder.progressBar, skillsViewHolder.progressBar.getProgress(), skillsViewHolder.progressBar.getProgress() + (category.getCompletedLevels() * 100));
                progressBarAnimation.setDuration(1000L);
                // Posted to the current thread's Handler, so the animation starts after this bind
                // returns rather than inside it.
                new Handler().post(new Analytics$$ExternalSyntheticLambda0(28, skillsViewHolder, progressBarAnimation));
                skillsViewHolder.count.setText(category.getCompletedLevels() + "/" + category.getLevelsList().size());
                // The card's click listener receives the bound category.
                skillsViewHolder.cardCategory.setOnClickListener(new ActionClickListener(5, this, category));
                return;
            case 1:
                CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder commentsViewHolder = (CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder) holder;
                Comment comment = (Comment) this.categories.get(commentsViewHolder.getBindingAdapterPosition());
                // When avatar data is present, the avatar background is tinted with the user's
                // color. Without it, the default background and the first built-in avatar image
                // are used.
                if (comment.getUser().getAvatar() != null) {
                    Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.avatar_background);
                    String hexColor = comment.getUser().getAvatar().getHexColor();
                    // Color.parseColor needs the leading "#", so a stored "FF8800" becomes
                    // "#FF8800". A value it cannot read throws IllegalArgumentException out of
                    // this bind.
                    if (!hexColor.startsWith("#")) {
                        hexColor = "#".concat(hexColor);
                    }
                    if (drawable != null) {
                        // mutate() gives this row its own drawable state, so the tint does not
                        // spread to other views using the same resource.
                        DrawableCompat.setTint(drawable.mutate(), Color.parseColor(hexColor));
                        commentsViewHolder.imgAvatar.setBackground(drawable);
                    }
                    commentsViewHolder.imgAvatar.setImageDrawable(NameResolver$Args$Builder.getUserAvatar(this.context, comment));
                } else {
                    commentsViewHolder.imgAvatar.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.avatar_background, null));
                    commentsViewHolder.imgAvatar.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.avatar_1, null));
                }
                // A user without a name shows the app's generic user label.
                if (comment.getUser().getName() != null) {
                    commentsViewHolder.tvUsername.setText(comment.getUser().getName());
                } else {
                    commentsViewHolder.tvUsername.setText(this.context.getString(R.string.parsnip_user));
                }
                commentsViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, commentsViewHolder, comment, 7));
                // The creation time, in epoch milliseconds, is shown in the device time zone as
                // month name and day, e.g. "March 5". Locale.US keeps the month names in English
                // whatever the device language.
                commentsViewHolder.tvDate.setText(Instant.ofEpochMilli(comment.getCreatedAt()).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MMMM d", Locale.US)));
                commentsViewHolder.tvComment.setText(comment.getText());
                return;
            case 2:
                DishFragment$CategoriesAdapter$ViewHolder viewHolder = (DishFragment$CategoriesAdapter$ViewHolder) holder;
                Category category2 = (Category) this.categories.get(viewHolder.getBindingAdapterPosition());
                final String categoryTitle = category2.getTitle();
                final List<Level> levelsList = category2.getLevelsList();
                viewHolder.tvCategoryName.setText(categoryTitle);
                int iconIndex = -1;
                // Locale.ROOT stops the device locale from changing the lowercase form, e.g. "I"
                // under Turkish rules. An unknown title leaves iconIndex at -1, so no image is set
                // and a recycled holder keeps its old one.
                switch (categoryTitle.toLowerCase(Locale.ROOT)) {
                    case "ingredients":
                        iconIndex = 0;
                        break;
                    case "techniques":
                        iconIndex = 1;
                        break;
                    case "prepping":
                        iconIndex = 2;
                        break;
                    case "making":
                        iconIndex = 3;
                        break;
                    case "shopping":
                        iconIndex = 4;
                        break;
                    case "equipment":
                        iconIndex = 5;
                        break;
                }
                AppCompatImageView imgCategory = viewHolder.imgCategory;
                switch (iconIndex) {
                    case 0:
                        imgCategory.setImageResource(R.drawable.ingredients);
                        break;
                    case 1:
                        imgCategory.setImageResource(R.drawable.techniques);
                        break;
                    case 2:
                        imgCategory.setImageResource(R.drawable.prepping);
                        break;
                    case 3:
                        imgCategory.setImageResource(R.drawable.making);
                        break;
                    case 4:
                        imgCategory.setImageResource(R.drawable.shopping);
                        break;
                    case 5:
                        imgCategory.setImageResource(R.drawable.equipment);
                        break;
                }
                // Each bind gives the nested list a new layout manager and a new adapter for this
                // category's levels, so a recycled row never keeps another category's levels.
                RecyclerView recyclerView = viewHolder.levelsRecyclerView;
                recyclerView.setItemAnimator(null);
                Activity activity = (Activity) this.context;
                recyclerView.setLayoutManager(new BadgesFragment$1(4, this));
                recyclerView.setAdapter(new RecipeFragment$CommentsAdapter(this.context, levelsList, 1));
                return;
            default:
                TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder answersViewHolder = (TutorialActivity$MultiSelectAnswersAdapter$AnswersViewHolder) holder;
                Answer answer = (Answer) this.categories.get(answersViewHolder.getBindingAdapterPosition());
                // Both branches make the mark visible and set its image, so a recycled row always
                // shows the mark for its current answer.
                answersViewHolder.tvAnswer.setText(answer.getTitle());
                // A correct answer gets a green card stroke and a check mark; any other answer
                // gets a red stroke and the wrong-answer mark.
                if (answer.getCorrect()) {
                    answersViewHolder.cardAnswer.setStrokeColor(this.context.getColor(R.color.green));
                    answersViewHolder.imgChecked.setVisibility(View.VISIBLE);
                    answersViewHolder.imgChecked.setImageResource(R.drawable.checked);
                } else {
                    answersViewHolder.cardAnswer.setStrokeColor(this.context.getColor(R.color.red));
                    answersViewHolder.imgChecked.setImageResource(R.drawable.wrong_answer);
                    answersViewHolder.imgChecked.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public int getItemCount() {
        switch (this.classId) {
            case 0:
                return this.categories.size();
            case 1:
                return this.categories.size();
            case 2:
                return this.categories.size();
            case 3:
                return this.categories.size();
            default:
                return 0;
        }
    }
}
