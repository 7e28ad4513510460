/*
 * Runs the effect of a tap on an answer card once the card's tap animation ends, and kind picks
 * the screen. Kind 0 opens the game's knowledge result, 1 and 2 handle the picture and title cards
 * of a game matching question, 3 toggles a game multi-select answer, 4 and 5 handle tutorial
 * matching cards, 6 fills the tutorial knowledge result sheet, and any other value toggles a
 * tutorial multi-select answer. The adapter, holder and answer captured at construction are cast
 * to the types kind implies, so a mismatched pairing throws ClassCastException. The matching cases
 * share state across a question's two adapters: each side's clickedAnswer, clicked flag and
 * checkedPosition, plus the fragment's counters.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingRunnable;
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

/**
 * Only onAnimationEnd does work; the start and repeat callbacks are empty, so nothing happens
 * before or during the animation.
 */
public final class KnowledgeQuestionFragment$AnswersAdapter$1 implements Animation.AnimationListener {
    // Selects which answer screen is handled when the animation ends
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Answer answer;

    /**
     * Stores the same four fields as the other constructor; the two differ only in the order of
     * holder and answer in the argument list.
     */
    public KnowledgeQuestionFragment$AnswersAdapter$1(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, Answer answer, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.answer = answer;
    }

    public KnowledgeQuestionFragment$AnswersAdapter$1(KnowledgeQuestionFragment$AnswersAdapter answersAdapter, Answer answer, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = answersAdapter;
        this.answer = answer;
        this.holder = viewHolder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0: {
                KnowledgeQuestionFragment$AnswersAdapter answersAdapter = (KnowledgeQuestionFragment$AnswersAdapter) adapter;
                // The adapter's context must be the GameActivity hosting the question, or this
                // cast throws.
                GameActivity gameActivity = (GameActivity) answersAdapter.context;
                // The header lookup indexes by binding position, so a holder without a position
                // (-1) or an array shorter than the answer list throws
                // ArrayIndexOutOfBoundsException here, before the result layout opens.
                String header = answersAdapter.headers[((KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder) holder).getBindingAdapterPosition()];
                gameActivity.loadKnowledgeQuestionResultLayout(answer, false);
                return;
            }
            case 1: {
                MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder imgHolder = (MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder) holder;
                // A card whose check mark shows is already matched and ignores further taps.
                if (imgHolder.imgChecked.getVisibility() != View.VISIBLE) {
                    ColorStateList strokeColors = imgHolder.cardImgAnswer.getStrokeColorStateList();
                    MatchingQuestionFragment$ImgAnswersAdapter imgAdapter = (MatchingQuestionFragment$ImgAnswersAdapter) adapter;
                    // A green stroke means the card is already selected, so tapping deselects it
                    if (strokeColors == ColorStateList.valueOf(imgAdapter.context.getColor(R.color.green))) {
                        // Deselecting clears this side's pending pick, so a later title tap sees
                        // no picture waiting to be matched.
                        imgHolder.cardImgAnswer.setStrokeColor(imgAdapter.context.getColor(R.color.grey_card_stroke));
                        imgAdapter.clickedAnswer = null;
                    } else {
                        // The card turns green first, then its answer is compared with whatever
                        // the title side has picked.
                        imgHolder.cardImgAnswer.setStrokeColor(imgAdapter.context.getColor(R.color.green));
                        Answer textClickedAnswer = ((MatchingQuestionFragment$TextAnswersAdapter) imgAdapter.textAnswersAdapter).clickedAnswer;
                        // A title answer flagged by setMarkedIncorrect counts as no pick. The
                        // match branch below flags the title answer it just matched, so that
                        // answer stops pairing with later picture taps. With no live title pick,
                        // this card becomes the picture side's pending pick at its binding
                        // position.
                        if (textClickedAnswer == null || textClickedAnswer.isMarkedIncorrect()) {
                            imgAdapter.clicked = true;
                            imgAdapter.checkedPosition = imgHolder.getBindingAdapterPosition();
                            imgAdapter.clickedAnswer = answer;
                            imgAdapter.notifyItemRangeChanged(imgAdapter.getItemCount());
                        } else if (answer.equals(textClickedAnswer)) {
                            imgHolder.imgChecked.setVisibility(View.VISIBLE);
                            imgHolder.shadowView.setVisibility(View.VISIBLE);
                            MatchingQuestionFragment matchingFragment = imgAdapter.matchingQuestionFragment;
                            // correctAnswerCount counts matched pairs across both sides; with 4
                            // pictures, the fourth match brings it to 4 and enables the next
                            // button.
                            matchingFragment.correctAnswerCount++;
                            // The user's final picture order grows in the order matches are made,
                            // using the media link when the answer has media and its answer image
                            // otherwise.
                            if (answer.getMedia() != null) {
                                imgAdapter.usersFinalImgOrder.add(answer.getMedia().getMediaLink());
                            } else {
                                imgAdapter.usersFinalImgOrder.add(answer.getAnswerImage());
                            }
                            if (matchingFragment.correctAnswerCount == imgAdapter.answers.size()) {
                                matchingFragment.enableNextButton();
                            }
                            // The title side keeps its matched answer as clickedAnswer but has
                            // clicked cleared, and only its checked row is refreshed; flagging
                            // that answer right after makes the next picture tap treat the title
                            // side as empty.
                            MatchingQuestionFragment$TextAnswersAdapter textAdapter = matchingFragment.textAnswersAdapter;
                            textAdapter.clicked = false;
                            textAdapter.clickedAnswer = textClickedAnswer;
                            textAdapter.notifyItemChanged(textAdapter.checkedPosition);
                            textClickedAnswer.setMarkedIncorrect(true);
                        } else {
                            // A mismatch adds to wrongAnswers, shakes and reddens this card, and
                            // posts a task 500 ms later with this listener and holder. It then
                            // clears the title side's pick and click flag, so the user has to
                            // choose the pair again.
                            MatchingQuestionFragment matchingFragment = imgAdapter.matchingQuestionFragment;
                            matchingFragment.wrongAnswers++;
                            Animation shake = AnimationUtils.loadAnimation(imgAdapter.context, R.anim.shake);
                            imgHolder.itemView.startAnimation(shake);
                            imgHolder.cardImgAnswer.setStrokeColor(ContextCompat.getColor(imgAdapter.context, R.color.red));
                            new Handler().postDelayed(new Analytics$$ExternalSyntheticLambda0(20, this, imgHolder), 500L);
                            imgHolder.imgChecked.setVisibility(View.GONE);
                            MatchingQuestionFragment$TextAnswersAdapter textAdapter = matchingFragment.textAnswersAdapter;
                            textAdapter.clicked = false;
                            textAdapter.clickedAnswer = null;
                            textAdapter.notifyItemRangeChanged(textAdapter.answers.size());
                        }
                    }
                }
                return;
            }
            case 2: {
                // Mirrors the picture case from the title side: the same skip for checked cards,
                // deselect on a green stroke, pending pick, match and mismatch, but with the two
                // adapters' roles swapped.
                MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder textHolder = (MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder) holder;
                if (textHolder.imgChecked.getVisibility() != View.VISIBLE) {
                    ColorStateList strokeColors = textHolder.cardTitle.getStrokeColorStateList();
                    MatchingQuestionFragment$TextAnswersAdapter textAdapter = (MatchingQuestionFragment$TextAnswersAdapter) adapter;
                    if (strokeColors == ColorStateList.valueOf(textAdapter.context.getColor(R.color.green))) {
                        textHolder.cardTitle.setStrokeColor(textAdapter.context.getColor(R.color.grey_card_stroke));
                        textAdapter.clickedAnswer = null;
                    } else {
                        textHolder.cardTitle.setStrokeColor(textAdapter.context.getColor(R.color.green));
                        MatchingQuestionFragment matchingFragment = textAdapter.matchingQuestionFragment;
                        Answer imgClickedAnswer = matchingFragment.imgAnswersAdapter.clickedAnswer;
                        ArrayList textAnswers = textAdapter.answers;
                        // As in the picture case, a picture answer flagged through
                        // setMarkedIncorrect counts as no pick, so this title becomes the pending
                        // pick.
                        if (imgClickedAnswer == null || imgClickedAnswer.isMarkedIncorrect()) {
                            textAdapter.clicked = true;
                            textAdapter.checkedPosition = textHolder.getBindingAdapterPosition();
                            textAdapter.clickedAnswer = answer;
                            textAdapter.notifyItemRangeChanged(textAnswers.size());
                        } else if (answer.equals(imgClickedAnswer)) {
                            textHolder.imgChecked.setVisibility(View.VISIBLE);
                            textHolder.shadowView.setVisibility(View.VISIBLE);
                            matchingFragment.correctAnswerCount++;
                            // On a match, the title text joins userFinalTitleOrder, and the pair
                            // count is compared with the title list size to decide whether next is
                            // enabled.
                            textAdapter.userFinalTitleOrder.add(answer.getTitle());
                            if (matchingFragment.correctAnswerCount == textAnswers.size()) {
                                matchingFragment.enableNextButton();
                            }
                            // Unlike the picture case, the picture side is not reset field by
                            // field here but through its setAnswerCorrect, given the matched
                            // answer on a match and null on a mismatch.
                            matchingFragment.imgAnswersAdapter.setAnswerCorrect(imgClickedAnswer);
                        } else {
                            // Only the game matching cases count wrongAnswers; the tutorial cases
                            // shake the card without counting.
                            matchingFragment.wrongAnswers++;
                            Animation shake = AnimationUtils.loadAnimation(textAdapter.context, R.anim.shake);
                            textHolder.itemView.startAnimation(shake);
                            textHolder.cardTitle.setStrokeColor(ContextCompat.getColor(textAdapter.context, R.color.red));
                            new Handler().postDelayed(new Analytics$$ExternalSyntheticLambda0(21, this, textHolder), 500L);
                            textHolder.imgChecked.setVisibility(View.GONE);
                            matchingFragment.imgAnswersAdapter.setAnswerCorrect(null);
                        }
                    }
                }
                return;
            }
            case 3: {
                MultiSelectQuestionFragment$AnswersAdapter selectAdapter = (MultiSelectQuestionFragment$AnswersAdapter) adapter;
                MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder selectHolder = (MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder) holder;
                // Worked example with correctAnswersSize 3 and rows 0 and 2 chosen: tapping row 4
                // adds it, making 3 and enabling next. Tapping row 1 then only paints it grey,
                // because the limit is reached. Tapping row 2 removes it, dropping to 2 and
                // disabling next again.
                boolean contains = selectAdapter.checkedPositions.contains(selectHolder.getBindingAdapterPosition());
                ArrayList<Answer> selectedAnswers = selectAdapter.listSelectedAnswers;
                Context context = selectAdapter.context;
                int correctAnswersSize = selectAdapter.correctAnswersSize;
                ArrayList<Integer> checkedPositions = selectAdapter.checkedPositions;
                // Only select while fewer answers than the number of correct ones are chosen
                if (contains || checkedPositions.size() >= correctAnswersSize) {
                    selectHolder.cardAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke));
                    if (checkedPositions.contains(selectHolder.getBindingAdapterPosition())) {
                        // Passing an Integer calls remove(Object), which removes the position by
                        // value; an int argument would remove by index instead.
                        checkedPositions.remove(Integer.valueOf(selectHolder.getBindingAdapterPosition()));
                        // remove drops the first element equal to the tapped answer, which keeps
                        // listSelectedAnswers in step with checkedPositions.
                        selectedAnswers.remove(answer);
                    }
                } else {
                    selectHolder.cardAnswer.setStrokeColor(context.getColor(R.color.green));
                    checkedPositions.add(Integer.valueOf(selectHolder.getBindingAdapterPosition()));
                    selectedAnswers.add(answer);
                }
                boolean isEmpty = checkedPositions.isEmpty();
                MultiSelectQuestionFragment selectFragment = selectAdapter.fragment;
                // Next is enabled only when exactly correctAnswersSize rows are chosen. The
                // isEmpty test keeps it disabled when correctAnswersSize is 0 and nothing is
                // chosen.
                if (isEmpty || checkedPositions.size() != correctAnswersSize) {
                    // Without a fragment the selection lists still change, but the button and the
                    // counter label are left untouched.
                    if (selectFragment != null) {
                        selectFragment.enableNextButton(false);
                    }
                } else if (selectFragment != null) {
                    selectFragment.enableNextButton(true);
                }
                if (selectFragment != null) {
                    // The label's total comes from the fragment's correctAnswers list, not from
                    // the adapter's correctAnswersSize; for example, 2 chosen out of 3 shows "2/3
                    // SELECTED".
                    selectFragment.tvSelections.setText(checkedPositions.size() + "/" + selectFragment.correctAnswers.size() + " SELECTED");
                }
                return;
            }
            case 4: {
                // Tutorial version of the game picture case. It reads the pending pick from its
                // own textAnswersAdapter and records the answer's local image resource id. On a
                // match or mismatch it calls that adapter's setAnswerCorrect instead of resetting
                // its fields.
                TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder imgHolder = (TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder) holder;
                if (imgHolder.imgChecked.getVisibility() != View.VISIBLE) {
                    ColorStateList strokeColors = imgHolder.cardImgAnswer.getStrokeColorStateList();
                    TutorialMatchingFragment$ImgAnswersAdapter imgAdapter = (TutorialMatchingFragment$ImgAnswersAdapter) adapter;
                    if (strokeColors == ColorStateList.valueOf(imgAdapter.context.getColor(R.color.green))) {
                        imgHolder.cardImgAnswer.setStrokeColor(imgAdapter.context.getColor(R.color.grey_card_stroke));
                        imgAdapter.clickedAnswer = null;
                    } else {
                        imgHolder.cardImgAnswer.setStrokeColor(imgAdapter.context.getColor(R.color.green));
                        Answer textClickedAnswer = imgAdapter.textAnswersAdapter.clickedAnswer;
                        ArrayList imgAnswers = imgAdapter.answers;
                        if (textClickedAnswer == null || textClickedAnswer.isMarkedIncorrect()) {
                            imgAdapter.clicked = true;
                            imgAdapter.checkedPosition = imgHolder.getBindingAdapterPosition();
                            imgAdapter.clickedAnswer = answer;
                            imgAdapter.notifyItemRangeChanged(imgAnswers.size());
                        } else if (answer.equals(textClickedAnswer)) {
                            imgHolder.imgChecked.setVisibility(View.VISIBLE);
                            imgHolder.shadowView.setVisibility(View.VISIBLE);
                            TutorialMatchingFragment tutorialFragment = imgAdapter.tutorialMatchingFragment;
                            // Pairs are counted on the tutorial fragment, and next is enabled once
                            // the count equals the picture list size.
                            tutorialFragment.correctAnswerCount++;
                            imgAdapter.usersFinalImgOrder.add(Integer.valueOf(answer.getLocalImage()));
                            if (tutorialFragment.correctAnswerCount == imgAnswers.size()) {
                                tutorialFragment.enableNextButton();
                            }
                            tutorialFragment.textAnswersAdapter.setAnswerCorrect(textClickedAnswer);
                        } else {
                            Animation shake = AnimationUtils.loadAnimation(imgAdapter.context, R.anim.shake);
                            imgHolder.itemView.startAnimation(shake);
                            imgHolder.cardImgAnswer.setStrokeColor(ContextCompat.getColor(imgAdapter.context, R.color.red));
                            // After a mismatch, the TutorialMatchingRunnable of type 2 runs 500 ms
                            // later with this listener and holder, while the shake animation
                            // plays.
                            new Handler().postDelayed(new TutorialMatchingRunnable(2, this, imgHolder), 500L);
                            imgHolder.imgChecked.setVisibility(View.GONE);
                            imgAdapter.tutorialMatchingFragment.textAnswersAdapter.setAnswerCorrect(null);
                        }
                    }
                }
                return;
            }
            case 5: {
                TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder textHolder = (TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder) holder;
                if (textHolder.imgChecked.getVisibility() != View.VISIBLE) {
                    ColorStateList strokeColors = textHolder.cardTitle.getStrokeColorStateList();
                    MatchingQuestionFragment$ImgAnswersAdapter textAdapter = (MatchingQuestionFragment$ImgAnswersAdapter) adapter;
                    if (strokeColors == ColorStateList.valueOf(textAdapter.context.getColor(R.color.green))) {
                        textHolder.cardTitle.setStrokeColor(textAdapter.context.getColor(R.color.grey_card_stroke));
                        textAdapter.clickedAnswer = null;
                    } else {
                        textHolder.cardTitle.setStrokeColor(textAdapter.context.getColor(R.color.green));
                        TutorialMatchingFragment tutorialFragment = (TutorialMatchingFragment) textAdapter.textAnswersAdapter;
                        Answer imgClickedAnswer = tutorialFragment.imgAnswersAdapter.clickedAnswer;
                        if (imgClickedAnswer == null || imgClickedAnswer.isMarkedIncorrect()) {
                            textAdapter.clicked = true;
                            textAdapter.checkedPosition = textHolder.getBindingAdapterPosition();
                            textAdapter.clickedAnswer = answer;
                            textAdapter.notifyItemRangeChanged(textAdapter.getItemCount());
                        } else if (answer.equals(imgClickedAnswer)) {
                            textHolder.imgChecked.setVisibility(View.VISIBLE);
                            textHolder.shadowView.setVisibility(View.VISIBLE);
                            tutorialFragment.correctAnswerCount++;
                            textAdapter.usersFinalImgOrder.add(answer.getTitle());
                            if (tutorialFragment.correctAnswerCount == textAdapter.answers.size()) {
                                tutorialFragment.enableNextButton();
                            }
                            TutorialMatchingFragment$ImgAnswersAdapter imgAdapter = tutorialFragment.imgAnswersAdapter;
                            imgAdapter.clicked = false;
                            imgAdapter.clickedAnswer = imgClickedAnswer;
                            imgAdapter.notifyItemChanged(imgAdapter.checkedPosition);
                            imgClickedAnswer.setMarkedIncorrect(true);
                        } else {
                            Animation shake = AnimationUtils.loadAnimation(textAdapter.context, R.anim.shake);
                            textHolder.itemView.startAnimation(shake);
                            textHolder.cardTitle.setStrokeColor(ContextCompat.getColor(textAdapter.context, R.color.red));
                            new Handler().postDelayed(new TutorialMatchingRunnable(3, this, textHolder), 500L);
                            textHolder.imgChecked.setVisibility(View.GONE);
                            TutorialMatchingFragment$ImgAnswersAdapter imgAdapter = tutorialFragment.imgAnswersAdapter;
                            imgAdapter.clicked = false;
                            imgAdapter.clickedAnswer = null;
                            imgAdapter.notifyItemRangeChanged(imgAdapter.answers.size());
                        }
                    }
                }
                return;
            }
            case 6: {
                // Tutorial counterpart of the game result step: it fills the tutorial activity's
                // result sheet directly instead of calling a result-layout method.
                KnowledgeQuestionFragment$AnswersAdapter answersAdapter = (KnowledgeQuestionFragment$AnswersAdapter) adapter;
                TutorialActivity tutorialActivity = (TutorialActivity) answersAdapter.context;
                String header = answersAdapter.headers[((TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder) holder).getBindingAdapterPosition()];
                // Of the sheet's three answer panels, only the knowledge one is shown, together
                // with the reaction image and description.
                tutorialActivity.linearMultiselectAnswer.setVisibility(View.GONE);
                tutorialActivity.linearMatchingAnswer.setVisibility(View.GONE);
                tutorialActivity.linearKnowledgeAnswer.setVisibility(View.VISIBLE);
                tutorialActivity.imgSnippyReaction.setVisibility(View.VISIBLE);
                tutorialActivity.tvDescription.setVisibility(View.VISIBLE);
                // The sheet's bottom strip is light green for a correct answer and light red
                // otherwise; the same getCorrect test later picks the icon and stroke.
                if (answer.getCorrect()) {
                    tutorialActivity.frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(tutorialActivity, R.color.light_green));
                } else {
                    tutorialActivity.frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(tutorialActivity, R.color.light_red));
                }
                tutorialActivity.tvTitle.setText(answer.getExplainTitle());
                tutorialActivity.tvDescription.setText(answer.getExplainDescription());
                // Header, answer text and icon are searched inside the knowledge panel, but the
                // card is searched in the whole activity, so its id must be unique there.
                AppCompatTextView tvHeader = (AppCompatTextView) tutorialActivity.linearKnowledgeAnswer.findViewById(R.id.tvHeader);
                TextView tvAnswer = (AppCompatTextView) tutorialActivity.linearKnowledgeAnswer.findViewById(R.id.tvAnswer);
                AppCompatImageView imgKnowledgeAnswer = (AppCompatImageView) tutorialActivity.linearKnowledgeAnswer.findViewById(R.id.imgKnowledgeAnswer);
                MaterialCardView layoutKnowledgeAnswer = tutorialActivity.findViewById(R.id.layoutKnowledgeAnswer);
                imgKnowledgeAnswer.setVisibility(View.VISIBLE);
                // The header is hidden, so the panel shows only the answer title and the check or
                // cross icon.
                tvHeader.setVisibility(View.GONE);
                tvAnswer.setText(answer.getTitle());
                if (answer.getCorrect()) {
                    imgKnowledgeAnswer.setImageResource(R.drawable.checked);
                    layoutKnowledgeAnswer.setStrokeColor(tutorialActivity.getColor(R.color.green));
                    // A correct answer posts the activity's lambda of type 8 to run after this
                    // callback returns; a wrong one is flagged with setMarkedIncorrect and posts
                    // type 9 instead.
                    new Handler().post(new TutorialActivity$$ExternalSyntheticLambda0(tutorialActivity, 8));
                } else {
                    answer.setMarkedIncorrect(true);
                    imgKnowledgeAnswer.setImageResource(R.drawable.wrong_answer);
                    layoutKnowledgeAnswer.setStrokeColor(tutorialActivity.getColor(R.color.red));
                    new Handler().post(new TutorialActivity$$ExternalSyntheticLambda0(tutorialActivity, 9));
                }
                tutorialActivity.btnResult.setText(R.string.next);
                // The sheet's button is relabelled next and given the activity's lambda of type 0
                // as its click handler.
                tutorialActivity.btnResult.setOnClickListener(new TutorialActivity$$ExternalSyntheticLambda1(tutorialActivity, 0));
                // The onboarding screen is reported as "3" before the sheet is shown.
                Seconds$Companion.sendOnboardingScreen(tutorialActivity, "3");
                // The sheet is shown last, so every view above is already set when it opens.
                tutorialActivity.showQuestionResultBottomSheet(true);
                return;
            }
            default: {
                // Tutorial version of the game multi-select case with the same toggle, limit and
                // next-button rules.
                TutorialMultiselectFragment$AnswersAdapter selectAdapter = (TutorialMultiselectFragment$AnswersAdapter) adapter;
                TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder selectHolder = (TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder) holder;
                boolean contains = selectAdapter.checkedPositions.contains(selectHolder.getBindingAdapterPosition());
                ArrayList<Answer> selectedAnswers = selectAdapter.listSelectedAnswers;
                Context context = selectAdapter.context;
                int correctAnswersSize = selectAdapter.correctAnswersSize;
                ArrayList<Integer> checkedPositions = selectAdapter.checkedPositions;
                if (contains || checkedPositions.size() >= correctAnswersSize) {
                    selectHolder.cardAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke));
                    if (checkedPositions.contains(selectHolder.getBindingAdapterPosition())) {
                        checkedPositions.remove(Integer.valueOf(selectHolder.getBindingAdapterPosition()));
                        selectedAnswers.remove(answer);
                    }
                } else {
                    selectHolder.cardAnswer.setStrokeColor(context.getColor(R.color.green));
                    checkedPositions.add(Integer.valueOf(selectHolder.getBindingAdapterPosition()));
                    selectedAnswers.add(answer);
                }
                boolean isEmpty = checkedPositions.isEmpty();
                TutorialMultiselectFragment selectFragment = selectAdapter.fragment;
                if (isEmpty || checkedPositions.size() != correctAnswersSize) {
                    if (selectFragment != null) {
                        selectFragment.enableNextButton(false);
                    }
                } else if (selectFragment != null) {
                    selectFragment.enableNextButton(true);
                }
                if (selectFragment != null) {
                    // Unlike the game case, the label's total is the fixed 4 whatever
                    // correctAnswersSize is, so 2 chosen reads "2/4 SELECTED".
                    selectFragment.tvSelections.setText(checkedPositions.size() + "/4 SELECTED");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
