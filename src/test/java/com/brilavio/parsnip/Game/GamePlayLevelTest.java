/*
 * Plays lvlIngr1 from start to finish with the GamePlay helpers and the question helpers of the
 * other tests (tapFrame, pair, dragIntoOrder). After each answer it checks the result sheet, the
 * session's question list and the progress bar. assertQuestion runs at each new question and
 * checks that the result sheet is hidden and the expected question text is shown. The progress
 * bar's max follows the question count at 100 per question, so it grows when a wrong answer queues
 * a question again.
 */
package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.next;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static com.brilavio.parsnip.Game.GamePlay.tap;
import static com.brilavio.parsnip.Game.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Activity;
import android.widget.ProgressBar;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J26: the seeded level with one question of each type, played from its loading screen to the
 * last question. A wrong answer gives its result sheet, the first-wrong-answer hint once, and
 * comes back after the last question; the level then completes.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayLevelTest {
    @Test
    public void levelIsPlayedToItsLastQuestionWithTheWrongOneAskedAgain() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlIngr1");
        idle(1000);
        ProgressBar progress = game.findViewById(R.id.pbQuestion);
        assertEquals("Ingredients: Know Your Herbs", text(game, R.id.tv_header));
        // 600 is six questions times 100 each.
        assertEquals(600, progress.getMax());

        // Single choice, wrong: red result sheet, the hint dialog, and the question queued again.
        GamePlay.tapKnowledge(game, "Dill");
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, game.sheetBehaviorResult.getState());
        assertEquals("Not quite", text(game, R.id.tvAnswerTitle));
        // The wrong answer appends qKnowledge1 at the end, so 6 questions become 7, the new one
        // sits at index 6, and the max rises to 700.
        assertEquals(7, questions().size());
        assertEquals("qKnowledge1", questions().get(6).getId());
        assertEquals(700, progress.getMax());
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(hint);
        assertTrue(hint.isShowing());
        // Once the hint has appeared, Utils.showFirstWrongAnswer reports false, so a later wrong
        // answer does not show it again.
        assertFalse(Utils.showFirstWrongAnswer(game));
        hint.dismiss();
        next(game);

        // Multi-select, right.
        assertQuestion(game, "Which of these are herbs?");
        // All three right herbs are picked before Next is tapped.
        for (String herb : new String[]{"Basil", "Cilantro", "Dill"}) {
            tap(GamePlay.row(game, R.id.listAnswers, herb).findViewById(R.id.cardAnswer));
        }
        tap(game.findViewById(R.id.btnNext));
        assertEquals(game.getString(R.string.you_nailed_it), text(game, R.id.tvAnswerTitle));
        next(game);

        // Picture answer, right.
        assertQuestion(game, "Which picture shows cilantro?");
        tap(GamePlay.pictureRow(game, R.id.listAnswers, "Cilantro").findViewById(R.id.cardPicAnswer));
        assertEquals("Correct", text(game, R.id.tvAnswerTitle));
        next(game);

        // Ordering, put right by dragging.
        assertQuestion(game, "Put the steps for sauteing onions in order.");
        QuestionOrderingTest.dragIntoOrder(game, "Heat the pan", "Add the oil", "Add the onions", "Stir until soft");
        tap(game.findViewById(R.id.btnCheckAnswers));
        assertEquals(game.getString(R.string.you_cracked_the_case), text(game, R.id.tvAnswerTitle));
        next(game);

        // Matching, every pair right.
        assertQuestion(game, "Match each herb to its picture.");
        for (String herb : new String[]{"Parsley", "Cilantro", "Basil", "Dill"}) {
            QuestionMatchingTest.pair(game, herb, herb);
        }
        tap(game.findViewById(R.id.btnNext));
        assertEquals(game.getString(R.string.you_cracked_the_case), text(game, R.id.tvAnswerTitle));
        next(game);

        // This-or-that, right: no sheet, straight on.
        assertQuestion(game, "Fresh herbs or dried herbs: which go in at the end?");
        // The this-or-that question opens no sheet, and idle(2500) covers its delayed move to the
        // next question.
        QuestionFastTest.tapFrame(game, "Fresh herbs");
        idle(2500);

        // The wrong single-choice question comes back last; its wrong answer stays marked.
        assertQuestion(game, "Which herb has flat leaves and a fresh, grassy taste?");
        // Index 6 is the seventh slot, the copy appended after the wrong answer.
        assertEquals(6, GamePlay.session().currentQuestionIndex);
        GamePlay.tapKnowledge(game, "Italian parsley");
        assertEquals("Correct", text(game, R.id.tvAnswerTitle));
        // This is the last question in the list, so the sheet's button reads Complete instead of
        // Next.
        assertEquals(game.getString(R.string.complete), text(game, R.id.btnResult));
        // Progress equals the max: seven answered questions at 100 each.
        assertEquals(700, progress.getProgress());
        next(game);
        LevelCompletedFragment completed = (LevelCompletedFragment) game.fm.findFragmentByTag("LEVEL_COMPLETED");
        // Only the first single-choice answer was wrong, so the completed screen counts one.
        assertEquals(1L, completed.wrongAnswers.longValue());
    }

    static void assertQuestion(Activity game, String question) {
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, ((GameActivity) game).sheetBehaviorResult.getState());
        assertEquals(question, text(game, R.id.tv_question));
    }
}
