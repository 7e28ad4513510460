/*
 * Advances the game to the next question on a click, reading and changing shared state in the
 * ExchangeFinder found at Request.getInstance().url: currentQuestionIndex, questionsInPlay and
 * currentLevel. Each click increments the index, disables the next button and hides the result
 * sheet. It then opens the level-completed screen when the index has run past the list. Otherwise
 * it reports the answered question through Seconds$Companion.nextQuestion and builds a fragment
 * for the question at the new index.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.Question;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

/**
 * Click handler that moves on to the next question. All ids run the same steps. Shared game state
 * comes from the ExchangeFinder behind Request.getInstance().url.
 */
public final class GameActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final GameActivity gameActivity;
    /**
     * The question this handler was built for, passed to nextQuestion together with
     * isCurrentAnswerCorrect; it is not the question shown after the click. It may be null, in
     * which case only the report is skipped and the game still advances.
     */
    public final Question question;

    public GameActivity$$ExternalSyntheticLambda1(GameActivity gameActivity, Question question, int classId) {
        this.classId = classId;
        this.gameActivity = gameActivity;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        // The switch changes nothing: cases 0 to 3 and the default hold identical steps, so a
        // change to one has to be copied to all five.
        switch (this.classId) {
            case 0:
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                // The next button is disabled and the result sheet hidden on both paths, including
                // the level-completed one.
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                // For example, with 5 questions and index 4 before the click, the index becomes 5
                // and 5 >= 5 opens the level-completed screen. From index 3 it becomes 4, and the
                // question at position 4 is shown.
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    // This returns before nextQuestion, so the last answered question of a level
                    // is never passed to nextQuestion.
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    // isCurrentAnswerCorrect is read at click time, so the report carries whatever
                    // value the activity set last.
                    Seconds$Companion.nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                // Reached only when currentQuestionIndex < size, so get() stays within the list.
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 1:
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 2:
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 3:
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            default:
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
        }
    }
}
