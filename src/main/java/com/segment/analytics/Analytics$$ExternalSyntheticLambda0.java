package com.segment.analytics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter$1;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$TextAnswersAdapter;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder;
import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.Home.CommentOnRecipesBottomSheetDialogFragment;
import com.brilavio.parsnip.Home.ProgressListener;
import com.brilavio.parsnip.Home.RecipeFragment;
import com.brilavio.parsnip.Home.SkillsViewHolder;
import com.brilavio.parsnip.Misc.ProgressBarAnimation;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

/**
 * Posted follow-up work; classId picks the task and the types of f$0 and f$1. 20, 21 and 22
 * turn a red (wrong) answer card back to grey, 23 scrolls the recipe comments to position 0,
 * 27 loads the recipe picture and 28 starts a skill card's progress animation.
 */
public final class Analytics$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;

    public Analytics$$ExternalSyntheticLambda0(int classId, Object first, Object second) {
        this.classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 20: {
                // A mismatched picture in the matching question.
                MatchingQuestionFragment$ImgAnswersAdapter adapter = (MatchingQuestionFragment$ImgAnswersAdapter) ((KnowledgeQuestionFragment$AnswersAdapter$1) this.f$0).adapter;
                MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder holder = (MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder) this.f$1;
                holder.cardImgAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, R.color.grey_card_stroke));
                return;
            }
            case 21: {
                // A mismatched title in the matching question.
                MatchingQuestionFragment$TextAnswersAdapter adapter = (MatchingQuestionFragment$TextAnswersAdapter) ((KnowledgeQuestionFragment$AnswersAdapter$1) this.f$0).adapter;
                MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder holder = (MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder) this.f$1;
                holder.cardTitle.setStrokeColor(ContextCompat.getColor(adapter.context, R.color.grey_card_stroke));
                return;
            }
            case 22: {
                // A misplaced ordering row after the check; its icon stays shown.
                OrderingQuestionFragment$AnswersAdapter adapter = (OrderingQuestionFragment$AnswersAdapter) this.f$0;
                OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder) this.f$1;
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, R.color.grey_card_stroke));
                return;
            }
            case 23: {
                // The new recipe comments list is shown from position 0, where the keyboard
                // listener of the sheet scrolls as well.
                CommentOnRecipesBottomSheetDialogFragment fragment = (CommentOnRecipesBottomSheetDialogFragment) this.f$0;
                WrapContentLinearLayoutManager manager = (WrapContentLinearLayoutManager) this.f$1;
                if (manager.findViewByPosition(0) == null) {
                    fragment.recyclerViewComments.scrollToPosition(0);
                }
                return;
            }
            case 27: {
                // Loaded after the view is laid out; ProgressListener hides the recipe's progress
                // animation when the load ends either way.
                RecipeFragment fragment = (RecipeFragment) this.f$0;
                AppCompatImageView imgPhone = (AppCompatImageView) this.f$1;
                if (fragment.getActivity() != null && fragment.currentRecipe != null) {
                    Glide.with(fragment.getActivity().getApplicationContext())
                            .load(fragment.currentRecipe.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new ProgressListener(2, fragment))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(imgPhone);
                }
                return;
            }
            default: {
                // 28, the skill card's progress bar.
                SkillsViewHolder holder = (SkillsViewHolder) this.f$0;
                holder.progressBar.startAnimation((ProgressBarAnimation) this.f$1);
                return;
            }
        }
    }
}
