/*
 * Runs one of four small UI jobs picked by classId, using first and second as the objects that job
 * needs. Ids 0 and 1 show or hide a bottom shadow depending on whether the last list item is
 * visible. Id 2 resets an image card's stroke to grey, and any other id resets a text title card's
 * stroke. Each case casts first and second to fixed types, so pairing an id with other objects
 * throws ClassCastException when the runnable runs.
 */
package com.brilavio.parsnip.OnBoarding;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter$1;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$1;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.R;

public final class TutorialMatchingRunnable implements Runnable {
    public final int classId;
    public final Object first;
    public final Object second;

    public TutorialMatchingRunnable(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0: {
                // Hide the bottom shadow once the last image answer is visible in the scroll view
                MatchingQuestionFragment$1 layoutManager = (MatchingQuestionFragment$1) first;
                ViewGroup answersList = (FullyExpandedRecyclerVIew) second;

                Rect rect = new Rect();

                // The layout manager's fragment must be a TutorialMatchingFragment for this cast
                // to succeed.
                TutorialMatchingFragment outer = (TutorialMatchingFragment) layoutManager.fragment;


                outer.scrollView.getHitRect(rect);

                // The child index comes from the answer count, so four answers give child 3, and
                // the list must already have laid out that many children. getLocalVisibleRect
                // overwrites rect with the child's visible part and returns true when any part of
                // it is visible.
                if (answersList.getChildAt(outer.imgAnswersAdapter.answers.size() - 1).getLocalVisibleRect(rect)) {
                    outer.bottomShadowView.setVisibility(View.INVISIBLE);
                } else {
                    outer.bottomShadowView.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 1: {
                // Show the shadow until the last item of the list is completely visible
                MatchingQuestionFragment$1 layoutManager = (MatchingQuestionFragment$1) first;
                RecyclerView recyclerView = (RecyclerView) second;

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no adapter this is false and the shadow stays shown. Example: with 6 items
                // and a last completely visible position of 5, this is true and the shadow is
                // hidden.
                boolean lastItemVisible = adapter != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;

                // The host activity must be an OnBoardingActivity; the call is skipped once the
                // fragment is detached.
                OnBoardingMotivationFragment outer = (OnBoardingMotivationFragment) layoutManager.fragment;
                if (outer.getActivity() != null) {
                    ((OnBoardingActivity) outer.getActivity()).showShadowView(!lastItemVisible);
                }

                break;
            }
            case 2: {
                KnowledgeQuestionFragment$AnswersAdapter$1 listener = (KnowledgeQuestionFragment$AnswersAdapter$1) first;
                TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder holder = (TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder) second;

                TutorialMatchingFragment$ImgAnswersAdapter outer = (TutorialMatchingFragment$ImgAnswersAdapter) listener.adapter;
                // The color is read through the adapter's context, and only the stroke of the
                // given holder changes.
                holder.cardImgAnswer.setStrokeColor(ContextCompat.getColor(outer.context, R.color.grey_card_stroke));

                break;
            }
            // Any classId other than 0, 1 or 2 lands here.
            default: {
                KnowledgeQuestionFragment$AnswersAdapter$1 listener = (KnowledgeQuestionFragment$AnswersAdapter$1) first;
                TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder holder = (TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder) second;

                MatchingQuestionFragment$ImgAnswersAdapter outer = (MatchingQuestionFragment$ImgAnswersAdapter) listener.adapter;
                holder.cardTitle.setStrokeColor(ContextCompat.getColor(outer.context, R.color.grey_card_stroke));

                break;
            }
        }
    }
}
