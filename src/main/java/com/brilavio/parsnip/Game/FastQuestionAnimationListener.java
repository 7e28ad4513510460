/*
 * Finishes a tap on an answer once its press animation ends, choosing the work by kind. Kinds 0
 * and 1 treat owner as a FastQuestionFragment and answers as its ArrayList of Answer; they color
 * the top or bottom answer frame green or red according to whether answer 0 or 1 is correct, set
 * the check image to match and hand that answer to GameActivity.setupFastQuestion. Any other kind
 * treats owner as a PictureAnswerQuestionFragment$AnswersAdapter and answers as a single Answer,
 * and hands it to GameActivity.loadPictureAnswerResultLayout.
 */
package com.brilavio.parsnip.Game;

import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class FastQuestionAnimationListener implements Animation.AnimationListener {

    /**
     * Selects both the branch and how owner and answers are cast; a kind paired with objects of
     * the wrong types fails with ClassCastException when the animation ends.
     */
    private final int kind;
    final private Object owner;
    final private Object answers;

    public FastQuestionAnimationListener(int kind, Object owner, Object answers) {
        this.kind = kind;
        this.owner = owner;
        this.answers = answers;
    }

    /**
     * Only the end of the animation matters, so the result of a tap appears after the press effect
     * has played; start and repeat are left empty.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        switch (kind) {
            case 0: {
                FastQuestionFragment fastQuestionFragment = (FastQuestionFragment)owner;
                final ArrayList<Answer> answers = (ArrayList<Answer>)this.answers;
                // Nothing is colored or reported if the fragment is detached by the time the
                // animation ends, since getActivity() is needed both for the color lookup and for
                // the GameActivity call.
                if(fastQuestionFragment.getActivity() != null){
                    if(answers.get(0).getCorrect()) {
                        fastQuestionFragment.frmTopAnswer.setBackgroundColor(ContextCompat.getColor(fastQuestionFragment.getActivity(), R.color.green_50_percent));
                        fastQuestionFragment.imgCheck.setImageResource(R.drawable.checked);
                    }
                    else {
                        fastQuestionFragment.frmTopAnswer.setBackgroundColor(ContextCompat.getColor(fastQuestionFragment.getActivity(), R.color.red_50_percent));
                        fastQuestionFragment.imgCheck.setImageResource(R.drawable.wrong_answer);
                    }

                    //Pass the selected answer to the GameActivity
                    ((GameActivity) fastQuestionFragment.getActivity()).setupFastQuestion(answers.get(0));
                }
            } break;
            case 1: {
                FastQuestionFragment fastQuestionFragment = (FastQuestionFragment)owner;
                final ArrayList<Answer> answers = (ArrayList<Answer>)this.answers;
                if(fastQuestionFragment.getActivity() != null){
                    if(answers.get(1).getCorrect()) {
                        fastQuestionFragment.frmBottomAnswer.setBackgroundColor(ContextCompat.getColor(fastQuestionFragment.getActivity(), R.color.green_50_percent));
                        fastQuestionFragment.imgCheck.setImageResource(R.drawable.checked);
                    }
                    else {
                        fastQuestionFragment.frmBottomAnswer.setBackgroundColor(ContextCompat.getColor(fastQuestionFragment.getActivity(), R.color.red_50_percent));
                        fastQuestionFragment.imgCheck.setImageResource(R.drawable.wrong_answer);
                    }

                    //Pass the selected answer to the GameActivity
                    ((GameActivity) fastQuestionFragment.getActivity()).setupFastQuestion(answers.get(1));
                }
            } break;
            default: {
                // No attachment check here: the adapter's context is cast directly to
                // GameActivity, so the adapter must have been built with that activity as its
                // context.
                PictureAnswerQuestionFragment$AnswersAdapter answersAdapter = (PictureAnswerQuestionFragment$AnswersAdapter)owner;
                Answer answer = (Answer)answers;
                    //Call loadPictureAnswerResultLayout() in the GameActivity with the selected answer
                    ((GameActivity) answersAdapter.context).loadPictureAnswerResultLayout(answer,false);
            } break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
