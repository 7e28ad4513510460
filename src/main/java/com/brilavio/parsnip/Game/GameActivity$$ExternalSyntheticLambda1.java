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
    public final int $r8$classId;
    public final GameActivity f$0;
    public final Question f$1;

    public GameActivity$$ExternalSyntheticLambda1(GameActivity gameActivity, Question question, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
        this.f$1 = question;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int i = this.$r8$classId;
        final Question question = this.f$1;
        final GameActivity gameActivity = this.f$0;
        switch (i) {
            case 0:
                int i2 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                // Runs right after the index is incremented and before any branch, so the next
                // button is disabled and the result sheet hidden whether the level ends or
                // continues.
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                // Compares the already incremented index. Example: with 5 questions, leaving index
                // 4 gives 5 >= 5, which opens the level-completed screen instead of reading a
                // sixth entry.
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                // nextQuestion is reported only for a captured question. The Level and
                // isCurrentAnswerCorrect are read when the click happens, not when the listener is
                // built.
                if (question != null) {
                    Seconds$Companion.getInstance_2().nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                // Reached only when currentQuestionIndex < size, so get() stays within the list.
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 1:
                int i3 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.getInstance_2().nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 2:
                int i4 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.getInstance_2().nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            case 3:
                int i5 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.getInstance_2().nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
            default:
                int i6 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
                gameActivity.disableNextButtonAfterClick();
                gameActivity.showQuestionResultBottomSheet(false);
                if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex >= ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    gameActivity.openLevelCompletedFragment();
                    return;
                }
                if (question != null) {
                    Seconds$Companion.getInstance_2().nextQuestion(gameActivity, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.isCurrentAnswerCorrect, question);
                }
                gameActivity.createQuestionFragment((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
                return;
        }
    }
}
