/*
 * One click listener serves several screens. The constructor stores an owner and a classId, and
 * onClick switches on classId to cast owner to the matching type. The comment case reads the
 * ParsnipUser and the current question from the shared Request.getInstance() object and writes to
 * Firestore. The question cases hand copies of their adapters' lists to GameActivity. The tutorial
 * cases drive TutorialActivity, either by filling its result sheet or by switching its fragment by
 * tag.
 */
package com.brilavio.parsnip.Game;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.DataLayer.Models.UserComment;
import com.brilavio.parsnip.Home.HomeActivity$$ExternalSyntheticLambda3;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.OnBoarding.TutorialActivity$MatchingAnswersAdapter;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment;
import com.brilavio.parsnip.OnBoarding.TutorialWelcomeFragment;
import com.brilavio.parsnip.OnBoarding.TutorialWhyQuizzesFragment;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

/**
 * Button listener shared by several screens; classId decides what owner is.
 * 8: question comment sheet, posts the typed comment. 9: multi-select question, shows the result.
 * 10: ordering question, checks the order and shows the result. 14: tutorial matching sample,
 * shows the right pairs. 15: tutorial welcome, next. 16: tutorial "why quizzes", next.
 */
public final class MatchingQuestionFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final Object owner;
    public final int classId;

    public MatchingQuestionFragment$$ExternalSyntheticLambda0(Object owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        switch (classId) {
            case 8: {
                CommentOnQuestionBottomSheetDialogFragment fragment = (CommentOnQuestionBottomSheetDialogFragment) owner;
                // The user is fetched from the shared Request instance on every click instead of
                // being stored in the listener.
                ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
                // Same rules as the recipe comments: banned users are told, empty text is ignored.
                if (user.isBanned()) {
                    Toast.makeText(fragment.getActivity(), R.string.commenting_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }
                ExchangeFinder finder = (ExchangeFinder) Request.getInstance().url;
                Question question = finder.getCurrentQuestion();
                // A missing question, or a null or whitespace-only text, ends the click silently,
                // with no toast and the button left as it was.
                if (question == null || fragment.txtPostComment.getText() == null
                        || fragment.txtPostComment.getText().toString().trim().isEmpty()) {
                    return;
                }
                // Disabled before the write starts, so more taps cannot post the same comment
                // while the write is pending; this listener never enables it again.
                fragment.fabPostComment.setEnabled(false);
                // The time is in epoch milliseconds, and the text is saved untrimmed, so "  hi "
                // keeps its spaces even though the check above trims.
                Comment comment = new Comment(new Date().getTime(), fragment.txtPostComment.getText().toString(),
                        new UserComment(user.getUserId(), user.getName(), user.getAvatar()));
                // Cleared only after the Comment has taken the text. The write goes to a new
                // document with a random id under the question's Comments, and the completion
                // listener receives both the fragment and the comment.
                fragment.txtPostComment.setText("");
                ((CollectionReference) finder.questionsCollection).document(question.getId()).collection("Comments").document()
                        .set(comment, SetOptions.MERGE_ALL_FIELDS)
                        .addOnCompleteListener(new HomeActivity$$ExternalSyntheticLambda3(8, fragment, comment));
                return;
            }
            case 9: {
                MultiSelectQuestionFragment fragment = (MultiSelectQuestionFragment) owner;
                // A detached fragment or an unset adapter makes the click do nothing. The
                // selection is copied into a new list, so later changes in the adapter do not
                // alter what GameActivity receives.
                if (fragment.getActivity() != null && fragment.listAdapter != null) {
                    ((GameActivity) fragment.getActivity()).loadMultiselectQuestionResultLayout(
                            new ArrayList<Answer>(fragment.listAdapter.listSelectedAnswers), fragment.correctAnswers, false);
                }
                return;
            }
            case 10: {
                OrderingQuestionFragment fragment = (OrderingQuestionFragment) owner;
                if (fragment.getActivity() != null && fragment.listAdapter != null) {
                    // The rows show right and wrong places before the result sheet comes up.
                    fragment.listAdapter.isButtonCheckedPressed = true;
                    // Rebinding every row makes the adapter read the flag; without it the rows
                    // would keep their old look.
                    fragment.listAdapter.notifyItemRangeChanged(0, fragment.listAdapter.getItemCount());
                    // The tapped button is disabled so the order is checked only once.
                    view.setEnabled(false);
                    ((GameActivity) fragment.getActivity()).loadOrderingQuestionResultLayout(
                            new ArrayList<Answer>(fragment.listAdapter.answers), fragment.correctAnswers, fragment.wrongAnswers, false);
                }
                return;
            }
            case 14: {
                TutorialMatchingFragment fragment = (TutorialMatchingFragment) owner;
                if (fragment.getActivity() == null) {
                    return;
                }
                TutorialActivity activity = (TutorialActivity) fragment.getActivity();
                // The result lists every herb beside its own picture.
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Integer> images = new ArrayList<>();
                // Each item is cast to Answer, and titles and images are filled in the same order,
                // so index i of both lists belongs to the same answer.
                for (Object item : fragment.imgAnswersAdapter.answers) {
                    titles.add(((Answer) item).getTitle());
                    images.add(((Answer) item).getLocalImage());
                }
                // Only the matching layout stays visible, which hides any layout left open by an
                // earlier tutorial step.
                activity.linearKnowledgeAnswer.setVisibility(View.GONE);
                activity.linearMultiselectAnswer.setVisibility(View.GONE);
                activity.linearMatchingAnswer.setVisibility(View.VISIBLE);
                activity.imgSnippyReaction.setVisibility(View.VISIBLE);
                activity.imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
                activity.tvDescription.setVisibility(View.VISIBLE);
                activity.frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                activity.tvTitle.setText(R.string.you_cracked_the_case);
                activity.tvDescription.setText(R.string.tutorial_matching_description);
                activity.recyclerVIewMatchingAnswers.setAdapter(new TutorialActivity$MatchingAnswersAdapter(activity, titles, images, activity));
                activity.btnResult.setText(R.string.next);
                // This replaces the result button's previous listener, so Next now leads on from
                // this step.
                activity.btnResult.setOnClickListener(new TutorialActivity$$ExternalSyntheticLambda1(activity, 1));
                Seconds$Companion.sendOnboardingScreen(activity, "6");
                // Shown last, after every view in the sheet has been filled.
                activity.showQuestionResultBottomSheet(true);
                return;
            }
            case 15: {
                TutorialWelcomeFragment fragment = (TutorialWelcomeFragment) owner;
                if (fragment.getActivity() != null) {
                    ((TutorialActivity) fragment.getActivity()).setupFragments("TUTORIAL_MULTIPLE_FRAGMENT");
                }
                return;
            }
            // Every classId not handled above, not only 16, lands here, so owner must then be a
            // TutorialWhyQuizzesFragment or the cast throws.
            default: {
                TutorialWhyQuizzesFragment fragment = (TutorialWhyQuizzesFragment) owner;
                if (fragment.getActivity() != null) {
                    ((TutorialActivity) fragment.getActivity()).setupFragments("TUTORIAL_MATCHING_FRAGMENT");
                }
                return;
            }
        }
    }
}
