/*
 * Handles taps on list items across the app: dish pickers, comment popup menus, quiz answer cards,
 * onboarding experience and motivation lists, and the tutorial multi-select submit. Each instance
 * carries up to three objects and a caseId fixed at construction, and onClick casts those objects
 * to whatever the chosen branch expects. Selection branches read and write state held by the
 * adapter they receive, mainly checkedPosition and isClicked, and several read or change the
 * current ParsnipUser held in lazyCacheControl on Request.getInstance().method. Answer branches
 * reuse the adapter's pushDownAnim and pass the rest of the work to an animation listener built
 * with a variant number.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.util.Util$$ExternalSyntheticLambda1;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Experience;
import com.brilavio.parsnip.DataLayer.Models.Motivation;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder;
import com.brilavio.parsnip.Game.FastQuestionAnimationListener;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter$1;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$TextAnswersAdapter;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder;
import com.brilavio.parsnip.Game.MultiSelectQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.Game.PictureAnswerQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.OnBoarding.OnBoardingActivity;
import com.brilavio.parsnip.OnBoarding.OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder;
import com.brilavio.parsnip.OnBoarding.OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder;
import com.brilavio.parsnip.OnBoarding.OnBoardingPickDishFragment$DishesAdapter;
import com.brilavio.parsnip.OnBoarding.OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder;
import com.brilavio.parsnip.OnBoarding.TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.OnBoarding.TutorialMultiselectFragment;
import com.brilavio.parsnip.OnBoarding.TutorialMultiselectFragment$AnswersAdapter;
import com.brilavio.parsnip.OnBoarding.TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Request;

/** Click handler shared by several adapters; caseId selects which handler runs. */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 15 pick a specific case, and any other value, 16 included,
     * falls through to the default branch.
     */
    public final int caseId;
    /**
     * The meaning and order of first, second and third depend on caseId. Usually first is an
     * adapter, second a view holder and third the model, but in cases 2, 6 and 14 second is the
     * Answer and third the view holder. In case 10 second is the Motivation, and in case 15 they
     * are a fragment, an adapter and the list of correct answers.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the three objects and the case selector as given, with caseId as the last parameter.
     * Nothing is checked here, so a wrong type only shows up as a ClassCastException when onClick
     * casts it.
     */
    public AdapterClickListener(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored objects to the types it needs, so the caseId passed at
        // construction must match what was stored in first, second and third.
        switch (this.caseId) {
            // Home dish picker: marks the tapped dish as the single target dish.
            case 0:
                final HomeFragment$DishesAdapter dishesAdapter = (HomeFragment$DishesAdapter) this.first;
                HomeFragment$DishesAdapter$DishesViewHolder dishesViewHolder = (HomeFragment$DishesAdapter$DishesViewHolder) this.second;
                final Dish dish = (Dish) this.third;
                int checkedPosition = dishesAdapter.checkedPosition;
                // Acts only when no dish is checked or a different row is tapped. Tapping the row
                // that is already checked does nothing, so this list never deselects. Example:
                // with row 2 checked, tapping row 5 styles row 5 green, refreshes row 2, sets
                // checkedPosition to 5 and refreshes row 5.
                if (checkedPosition == -1 || checkedPosition != dishesViewHolder.getBindingAdapterPosition()) {
                    dishesViewHolder.cardItem.setStrokeColor(ContextCompat.getColor(dishesAdapter.context, R.color.green));
                    dishesViewHolder.imgChecked.setVisibility(View.VISIBLE);
                    // The old position is refreshed before checkedPosition is overwritten, so the
                    // previously checked row is rebound; doing this after the assignment would
                    // lose the old index.
                    dishesAdapter.notifyItemChanged(dishesAdapter.checkedPosition);
                    dishesAdapter.checkedPosition = dishesViewHolder.getBindingAdapterPosition();
                    // Once both rows are refreshed, the next step sends the new dish id to
                    // updateTargetDish using the adapter's context.
                    dishesAdapter.notifyItemChanged(dishesAdapter.checkedPosition);
                    ((Request) Request.getInstance().method).updateTargetDish(dishesAdapter.context, dish.getId());
                    // new Handler() binds to the looper of the calling thread, which is the UI
                    // thread inside onClick. The runnable therefore runs after this click has
                    // finished, and selector 14 chooses what it does with the adapter.
                    new Handler().post(new Util$$ExternalSyntheticLambda1(dishesAdapter, 14));
                    return;
                }
                return;
            // Comment options menu: builds a popup anchored on the comment row, using the
            // adapter's owner as the Context.
            case 1:
                HomeFragment$SkillsAdapter skillsAdapter = (HomeFragment$SkillsAdapter) this.first;
                CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder commentsViewHolder = (CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder) this.second;
                Comment comment = (Comment) this.third;
                PopupMenu popupMenu = new PopupMenu((Context) skillsAdapter.owner, commentsViewHolder.itemView);
                popupMenu.inflate(R.menu.popup_menu_comments);
                // User ids are compared ignoring case. On the user's own comment item 0 is hidden
                // and item 1 shown, and on anyone else's the reverse, so exactly one of the two
                // items is visible.
                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId().equalsIgnoreCase(comment.getUser().getUserId())) {
                    popupMenu.getMenu().getItem(0).setVisible(false);
                    popupMenu.getMenu().getItem(1).setVisible(true);
                } else {
                    popupMenu.getMenu().getItem(0).setVisible(true);
                    popupMenu.getMenu().getItem(1).setVisible(false);
                }
                // Item 0 is disabled when the current user's id is already in the comment's
                // reports list, so a user cannot report the same comment twice from here.
                popupMenu.getMenu().getItem(0).setEnabled(!comment.getReports().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()));
                // The menu listener receives both the adapter and the comment, so the chosen item
                // can act on this specific comment.
                popupMenu.setOnMenuItemClickListener(new CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(skillsAdapter, comment));
                popupMenu.show();
                return;
            // Knowledge question answer: the adapter's isClicked flag blocks repeat taps, and
            // answers already marked incorrect ignore taps.
            case 2:
                KnowledgeQuestionFragment$AnswersAdapter answersAdapter = (KnowledgeQuestionFragment$AnswersAdapter) this.first;
                Answer answer = (Answer) this.second;
                KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder = (KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder) this.third;
                // Both conditions must pass. A second tap while isClicked is true, or any tap on
                // an answer flagged by setMarkedIncorrect, returns without animating.
                if (!answersAdapter.isClicked && !answer.isMarkedIncorrect()) {
                    answersAdapter.isClicked = true;
                    // isClicked is set before scheduling, and the adapter gets a runnable posted
                    // 500 ms later with selector 8.
                    new Handler().postDelayed(new Util$$ExternalSyntheticLambda1(answersAdapter, 8), 500L);
                    // This listener takes the answer before the view holder, unlike the matching
                    // and multi-select variants that take the view holder first; variant 0 selects
                    // the knowledge-question behaviour.
                    KnowledgeQuestionFragment$AnswersAdapter$1 answerListener = new KnowledgeQuestionFragment$AnswersAdapter$1(answersAdapter, answer, answersViewHolder, 0);
                    // pushDownAnim is a single Animation owned by the adapter.
                    // setAnimationListener replaces any earlier listener, so callbacks go to the
                    // listener of the most recent tap.
                    Animation animation = answersAdapter.pushDownAnim;
                    animation.setAnimationListener(answerListener);
                    answersViewHolder.cardAnswer.startAnimation(animation);
                    return;
                }
                return;
            // Matching image answer: no isClicked guard, so every tap restarts the push-down
            // animation with a new variant-1 listener.
            case 3:
                MatchingQuestionFragment$ImgAnswersAdapter imgAnswersAdapter = (MatchingQuestionFragment$ImgAnswersAdapter) this.first;
                MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder imgAnswersViewHolder = (MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder) this.second;
                Answer answer2 = (Answer) this.third;
                // Variant 1 lets the shared listener class handle the matching image case with
                // this adapter, holder and answer.
                KnowledgeQuestionFragment$AnswersAdapter$1 imgAnswerListener = new KnowledgeQuestionFragment$AnswersAdapter$1(imgAnswersAdapter, imgAnswersViewHolder, answer2, 1);
                Animation animation2 = imgAnswersAdapter.pushDownAnim;
                animation2.setAnimationListener(imgAnswerListener);
                imgAnswersViewHolder.cardImgAnswer.startAnimation(animation2);
                return;
            // Matching text answer: same unguarded pattern as case 3, but it animates cardTitle
            // and uses variant 2.
            case 4:
                MatchingQuestionFragment$TextAnswersAdapter textAnswersAdapter = (MatchingQuestionFragment$TextAnswersAdapter) this.first;
                MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder textAnswersViewHolder = (MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder) this.second;
                Answer answer3 = (Answer) this.third;
                KnowledgeQuestionFragment$AnswersAdapter$1 textAnswerListener = new KnowledgeQuestionFragment$AnswersAdapter$1(textAnswersAdapter, textAnswersViewHolder, answer3, 2);
                Animation animation3 = textAnswersAdapter.pushDownAnim;
                animation3.setAnimationListener(textAnswerListener);
                textAnswersViewHolder.cardTitle.startAnimation(animation3);
                return;
            // Multi-select answer: unguarded like cases 3 and 4; it animates cardAnswer with a
            // variant-3 listener.
            case 5:
                MultiSelectQuestionFragment$AnswersAdapter answersAdapter2 = (MultiSelectQuestionFragment$AnswersAdapter) this.first;
                MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder2 = (MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder) this.second;
                Answer answer4 = (Answer) this.third;
                KnowledgeQuestionFragment$AnswersAdapter$1 multiSelectListener = new KnowledgeQuestionFragment$AnswersAdapter$1(answersAdapter2, answersViewHolder2, answer4, 3);
                Animation animation4 = answersAdapter2.pushDownAnim;
                animation4.setAnimationListener(multiSelectListener);
                answersViewHolder2.cardAnswer.startAnimation(animation4);
                return;
            // Picture answer: guarded by isClicked and isMarkedIncorrect like case 2, but the
            // release is scheduled with selector 10.
            case 6:
                final PictureAnswerQuestionFragment$AnswersAdapter answersAdapter3 = (PictureAnswerQuestionFragment$AnswersAdapter) this.first;
                final Answer answer5 = (Answer) this.second;
                final PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder3 = (PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder) this.third;
                if (!answersAdapter3.isClicked && !answer5.isMarkedIncorrect()) {
                    answersAdapter3.isClicked = true;
                    new Handler().postDelayed(new Util$$ExternalSyntheticLambda1(answersAdapter3, 10), 500L);
                    // FastQuestionAnimationListener with variant 2 gets only the adapter and the
                    // answer; the view holder is used just to start the animation.
                    FastQuestionAnimationListener pictureAnswerListener = new FastQuestionAnimationListener(2, answersAdapter3, answer5);
                    Animation animation5 = answersAdapter3.pushDownAnim;
                    animation5.setAnimationListener(pictureAnswerListener);
                    answersViewHolder3.cardAnswer.startAnimation(animation5);
                    return;
                }
                return;
            // Recipe comment options menu: same visibility and report rules as case 1, but it
            // takes its Context from the adapter's context field and uses the recipe comments menu
            // listener.
            case 7:
                SkillsAdapter skillsAdapter2 = (SkillsAdapter) this.first;
                CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder commentsViewHolder2 = (CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$CommentsViewHolder) this.second;
                Comment comment2 = (Comment) this.third;
                PopupMenu popupMenu2 = new PopupMenu(skillsAdapter2.context, commentsViewHolder2.itemView);
                popupMenu2.inflate(R.menu.popup_menu_comments);
                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId().equalsIgnoreCase(comment2.getUser().getUserId())) {
                    popupMenu2.getMenu().getItem(0).setVisible(false);
                    popupMenu2.getMenu().getItem(1).setVisible(true);
                } else {
                    popupMenu2.getMenu().getItem(0).setVisible(true);
                    popupMenu2.getMenu().getItem(1).setVisible(false);
                }
                popupMenu2.getMenu().getItem(0).setEnabled(!comment2.getReports().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()));
                popupMenu2.setOnMenuItemClickListener(new CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(skillsAdapter2, comment2));
                popupMenu2.show();
                return;
            // Dish list in the dishes screen: updates the selection if needed, then always asks
            // the parent fragment to open the dish view.
            case 8:
                DishesFragment$DishesAdapter dishesAdapter2 = (DishesFragment$DishesAdapter) this.first;
                DishesFragment$DishesAdapter$DishesViewHolder dishesViewHolder2 = (DishesFragment$DishesAdapter$DishesViewHolder) this.second;
                Dish dish2 = (Dish) this.third;
                // Unlike case 0 there is no separate -1 test; any position other than the checked
                // one counts as a change. Re-tapping the checked dish skips the update but still
                // opens the dish.
                if (dishesAdapter2.checkedPosition != dishesViewHolder2.getBindingAdapterPosition()) {
                    dishesViewHolder2.cardItem.setStrokeColor(ContextCompat.getColor(dishesAdapter2.context, R.color.green));
                    dishesViewHolder2.imgChecked.setVisibility(View.VISIBLE);
                    dishesAdapter2.notifyItemChanged(dishesAdapter2.checkedPosition);
                    dishesAdapter2.checkedPosition = dishesViewHolder2.getBindingAdapterPosition();
                    dishesAdapter2.notifyItemChanged(dishesAdapter2.checkedPosition);
                    ((Request) Request.getInstance().method).updateTargetDish(dishesAdapter2.context, dish2.getId());
                }
                // The parent is read from the adapter fragment's mParentFragment and cast to
                // DishesParentFragment. With no parent the tap only updates the selection.
                DishesParentFragment dishesParentFragment = (DishesParentFragment) dishesAdapter2.fragment.mParentFragment;
                if (dishesParentFragment != null) {
                    dishesParentFragment.openDishFragment(true);
                    return;
                }
                return;
            // Onboarding experience list: single-choice toggle in which tapping the checked row
            // deselects it, and the adapter's checkedPosition is -1 when nothing is chosen.
            case 9:
                OnBoardingPickDishFragment$DishesAdapter dishesAdapter3 = (OnBoardingPickDishFragment$DishesAdapter) this.first;
                OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder viewHolder = (OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder) this.second;
                Experience experience = (Experience) this.third;
                int experienceCheckedPosition = dishesAdapter3.checkedPosition;
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                View experienceChecked = viewHolder.imgChecked;
                MaterialCardView cardExperience = viewHolder.cardExperience;
                Context context = dishesAdapter3.context;
                if (experienceCheckedPosition != bindingAdapterPosition) {
                    // The user's experience and the card stroke are changed only when the
                    // adapter's context is not null. The check mark and row refreshes below run
                    // either way, and the title is lowercased with Locale.ROOT so the stored value
                    // does not depend on the device locale.
                    if (context != null) {
                        ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setExperience(experience.title.toLowerCase(Locale.ROOT));
                        cardExperience.setStrokeColor(context.getColor(R.color.green));
                    }
                    experienceChecked.setVisibility(View.VISIBLE);
                    dishesAdapter3.notifyItemChanged(dishesAdapter3.checkedPosition);
                    // Example: with row 1 checked, tapping row 3 refreshes row 1, sets
                    // checkedPosition to 3 and refreshes row 3.
                    dishesAdapter3.checkedPosition = viewHolder.getBindingAdapterPosition();
                    dishesAdapter3.notifyItemChanged(dishesAdapter3.checkedPosition);
                    return;
                }
                // Same row tapped again: when a context exists, the stored experience is
                // overwritten with an empty string and the stroke goes back to grey.
                if (context != null) {
                    ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setExperience("".toLowerCase(Locale.ROOT));
                    cardExperience.setStrokeColor(context.getColor(R.color.grey_card_stroke));
                }
                experienceChecked.setVisibility(View.INVISIBLE);
                dishesAdapter3.notifyItemChanged(dishesAdapter3.checkedPosition);
                // -1 means no row is selected, so the next tap on any row takes the select branch.
                dishesAdapter3.checkedPosition = -1;
                return;
            // Onboarding motivations: a multi-choice toggle driven by whether the lowercased title
            // is already in the current user's motivations list, so the list itself is the
            // selection state.
            case 10:
                RecipeFragment$CommentsAdapter commentsAdapter = (RecipeFragment$CommentsAdapter) this.first;
                Motivation motivation = (Motivation) this.second;
                OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder viewHolder2 = (OnBoardingMotivationFragment$MotivationRecyclerAdapter$ViewHolder) this.third;
                boolean contains = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(motivation.title.toLowerCase(Locale.ROOT));
                Context motivationContext = commentsAdapter.context;
                // Not yet present: the title is added and the row is styled as checked. The stroke
                // colour is set only when the adapter's context is not null.
                if (!contains) {
                    ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().add(motivation.title.toLowerCase(Locale.ROOT));
                    if (motivationContext != null) {
                        viewHolder2.cardMotivation.setStrokeColor(motivationContext.getColor(R.color.green));
                    }
                    viewHolder2.imgChecked.setVisibility(View.VISIBLE);
                    // Only the tapped row is refreshed, because other rows' selection is not
                    // affected in multi-choice.
                    commentsAdapter.notifyItemChanged(viewHolder2.getBindingAdapterPosition());
                    return;
                }
                ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().remove(motivation.title.toLowerCase(Locale.ROOT));
                if (motivationContext != null) {
                    viewHolder2.cardMotivation.setStrokeColor(motivationContext.getColor(R.color.grey_card_stroke));
                }
                viewHolder2.imgChecked.setVisibility(View.INVISIBLE);
                commentsAdapter.notifyItemChanged(viewHolder2.getBindingAdapterPosition());
                return;
            // Onboarding dish picker: single-choice toggle like case 9, which also records the tap
            // for analytics and stores the dish on the activity.
            case 11:
                OnBoardingPickDishFragment$DishesAdapter dishesAdapter4 = (OnBoardingPickDishFragment$DishesAdapter) this.first;
                OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder dishesViewHolder3 = (OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder) this.second;
                Dish dish3 = (Dish) this.third;
                int dishCheckedPosition = dishesAdapter4.checkedPosition;
                int bindingAdapterPosition2 = dishesViewHolder3.getBindingAdapterPosition();
                View dishChecked = dishesViewHolder3.imgChecked;
                MaterialCardView cardDish = dishesViewHolder3.cardItem;
                Context pickContext = dishesAdapter4.context;
                if (dishCheckedPosition != bindingAdapterPosition2) {
                    if (pickContext != null) {
                        cardDish.setStrokeColor(pickContext.getColor(R.color.green));
                    }
                    dishChecked.setVisibility(View.VISIBLE);
                    dishesAdapter4.notifyItemChanged(dishesAdapter4.checkedPosition);
                    dishesAdapter4.checkedPosition = dishesViewHolder3.getBindingAdapterPosition();
                } else {
                    if (pickContext != null) {
                        cardDish.setStrokeColor(pickContext.getColor(R.color.grey_card_stroke));
                    }
                    // View.GONE also frees the check mark's layout space; the
                    // experience list uses View.INVISIBLE instead.
                    dishChecked.setVisibility(View.GONE);
                    dishesAdapter4.notifyItemChanged(dishesAdapter4.checkedPosition);
                    dishesAdapter4.checkedPosition = -1;
                }
                // This refresh runs on both paths. After selecting it refreshes the new row; after
                // deselecting it is called with -1.
                dishesAdapter4.notifyItemChanged(dishesAdapter4.checkedPosition);
                // The title is used only as the analytics "name" value below.
                String title = dish3.getTitle();
                // Admin users are not tracked
                if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                    Properties properties = new Properties();
                    // Every event carries the app-opened time from Seconds$Companion as "session
                    // ID", with shuffle false and isOnboarding true.
                    properties.put("session ID", Seconds$Companion.getAppOpenedTime(pickContext));
                    properties.put("shuffle", Boolean.FALSE);
                    properties.put("isOnboarding", Boolean.TRUE);
                    properties.put("name", title);
                    Analytics.with(pickContext).track("pick_target_dish", properties);
                }
                // The context must be an OnBoardingActivity for this cast to work. selectedDish
                // receives this dish's id whether the tap selected or deselected it.
                if (pickContext != null) {
                    ((OnBoardingActivity) pickContext).selectedDish = dish3.getId();
                    return;
                }
                return;
            // Tutorial matching image answer: unguarded push-down animation with a variant-4
            // listener.
            case 12:
                TutorialMatchingFragment$ImgAnswersAdapter imgAnswersAdapter2 = (TutorialMatchingFragment$ImgAnswersAdapter) this.first;
                TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder imgAnswersViewHolder2 = (TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder) this.second;
                Answer answer6 = (Answer) this.third;
                KnowledgeQuestionFragment$AnswersAdapter$1 tutorialImgListener = new KnowledgeQuestionFragment$AnswersAdapter$1(imgAnswersAdapter2, imgAnswersViewHolder2, answer6, 4);
                Animation animation6 = imgAnswersAdapter2.pushDownAnim;
                animation6.setAnimationListener(tutorialImgListener);
                imgAnswersViewHolder2.cardImgAnswer.startAnimation(animation6);
                return;
            // Tutorial matching text answer: takes the animation from a MatchingQuestionFragment
            // image adapter, animates the tutorial holder's cardTitle, and uses variant 5.
            case 13:
                MatchingQuestionFragment$ImgAnswersAdapter imgAnswersAdapter3 = (MatchingQuestionFragment$ImgAnswersAdapter) this.first;
                TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder textAnswersViewHolder2 = (TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder) this.second;
                Answer answer7 = (Answer) this.third;
                KnowledgeQuestionFragment$AnswersAdapter$1 tutorialTextListener = new KnowledgeQuestionFragment$AnswersAdapter$1(imgAnswersAdapter3, textAnswersViewHolder2, answer7, 5);
                Animation animation7 = imgAnswersAdapter3.pushDownAnim;
                animation7.setAnimationListener(tutorialTextListener);
                textAnswersViewHolder2.cardTitle.startAnimation(animation7);
                return;
            // Tutorial single-answer question: same guard as case 2, with the release scheduled by
            // selector 18 and a variant-6 listener that takes the answer before the holder.
            case 14:
                final KnowledgeQuestionFragment$AnswersAdapter answersAdapter4 = (KnowledgeQuestionFragment$AnswersAdapter) this.first;
                final Answer answer8 = (Answer) this.second;
                final TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder answersViewHolder4 = (TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder) this.third;
                if (!answersAdapter4.isClicked && !answer8.isMarkedIncorrect()) {
                    answersAdapter4.isClicked = true;
                    new Handler().postDelayed(new Util$$ExternalSyntheticLambda1(answersAdapter4, 18), 500L);
                    KnowledgeQuestionFragment$AnswersAdapter$1 tutorialAnswerListener = new KnowledgeQuestionFragment$AnswersAdapter$1(answersAdapter4, answer8, answersViewHolder4, 6);
                    Animation animation8 = answersAdapter4.pushDownAnim;
                    animation8.setAnimationListener(tutorialAnswerListener);
                    answersViewHolder4.cardAnswer.startAnimation(animation8);
                    return;
                }
                return;
            // Tutorial multi-select submit: compares the adapter's selected answers with the
            // correct list and shows the result sheet on the TutorialActivity.
            case 15:
                final TutorialMultiselectFragment tutorialMultiselectFragment = (TutorialMultiselectFragment) this.first;
                TutorialMultiselectFragment$AnswersAdapter answersAdapter5 = (TutorialMultiselectFragment$AnswersAdapter) this.second;
                ArrayList correctAnswers = (ArrayList) this.third;
                // If the fragment is not attached to an activity, nothing happens. The activity is
                // cast to TutorialActivity, so this fragment must be hosted there.
                if (tutorialMultiselectFragment.getActivity() != null) {
                    TutorialActivity tutorialActivity = (TutorialActivity) tutorialMultiselectFragment.getActivity();
                    // The same list object the adapter keeps is used, so marking answers incorrect
                    // below changes the adapter's answers as well.
                    final ArrayList selectedAnswers = answersAdapter5.listSelectedAnswers;
                    // Only the multi-select result area and the reaction image are shown, and the
                    // result bar background is made transparent before the outcome is filled in.
                    tutorialActivity.linearKnowledgeAnswer.setVisibility(View.GONE);
                    tutorialActivity.linearMatchingAnswer.setVisibility(View.GONE);
                    tutorialActivity.tvDescription.setVisibility(View.GONE);
                    tutorialActivity.linearMultiselectAnswer.setVisibility(View.VISIBLE);
                    tutorialActivity.imgSnippyReaction.setVisibility(View.VISIBLE);
                    tutorialActivity.frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(tutorialActivity, R.color.transparent));
                    // Order does not matter, but the sizes must match. Example: correct [A, B]
                    // with selected [B, A] passes, while selected [A] fails on size and selected
                    // [A, C] fails on containsAll.
                    if (correctAnswers.containsAll(selectedAnswers) && correctAnswers.size() == selectedAnswers.size()) {
                        tutorialActivity.imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
                        tutorialActivity.tvTitle.setText(R.string.you_cracked_the_case);
                        tutorialActivity.tvDescription.setText("");
                        new Handler().post(new TutorialActivity$$ExternalSyntheticLambda0(tutorialActivity, 11));
                    } else {
                        // Each selected answer whose isCorrect is false is flagged with
                        // setMarkedIncorrect(true); correct selections are left unflagged.
                        Iterator it = selectedAnswers.iterator();
                        while (it.hasNext()) {
                            Answer selectedAnswer = (Answer) it.next();
                            if (!selectedAnswer.isCorrect) {
                                selectedAnswer.setMarkedIncorrect(true);
                            }
                        }
                        tutorialActivity.imgSnippyReaction.setImageResource(R.drawable.answer_type_1);
                        tutorialActivity.tvTitle.setText(R.string.close_but_not_quite);
                        tutorialActivity.tvDescription.setText("");
                        new Handler().post(new TutorialActivity$$ExternalSyntheticLambda0(tutorialActivity, 12));
                    }
                    // The result list shows only the user's selected answers, including any just
                    // flagged, through a new SkillsAdapter bound to the activity.
                    SkillsAdapter resultAdapter = new SkillsAdapter(tutorialActivity, tutorialActivity, selectedAnswers);
                    tutorialActivity.recyclerVIewMultipleAnswers.setAdapter(resultAdapter);
                    tutorialActivity.btnResult.setText(R.string.next);
                    // The result button is relabelled Next and wired to an activity callback with
                    // selector 2, then the onboarding screen "9" is reported before the result
                    // sheet is shown.
                    tutorialActivity.btnResult.setOnClickListener(new TutorialActivity$$ExternalSyntheticLambda1(tutorialActivity, 2));
                    Seconds$Companion.sendOnboardingScreen(tutorialActivity, "9");
                    tutorialActivity.showQuestionResultBottomSheet(true);
                    return;
                }
                return;
            // Handles caseId 16 and any unmatched value: the tutorial multi-select answer tap, an
            // unguarded push-down animation with a variant-7 listener.
            default:
                TutorialMultiselectFragment$AnswersAdapter answersAdapter6 = (TutorialMultiselectFragment$AnswersAdapter) this.first;
                TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder answersViewHolder5 = (TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder) this.second;
                Answer answer10 = (Answer) this.third;
                KnowledgeQuestionFragment$AnswersAdapter$1 tutorialMultiselectListener = new KnowledgeQuestionFragment$AnswersAdapter$1(answersAdapter6, answersViewHolder5, answer10, 7);
                Animation animation9 = answersAdapter6.pushDownAnim;
                animation9.setAnimationListener(tutorialMultiselectListener);
                answersViewHolder5.cardAnswer.startAnimation(animation9);
                return;
        }
    }
}
