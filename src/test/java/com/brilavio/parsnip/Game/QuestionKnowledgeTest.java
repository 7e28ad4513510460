/*
 * Plays lvlEquip1's only question through GamePlay: a wrong pick, Next, the re-asked question,
 * then the right pick and the level-completed fragment. Answers are found by the text of their row
 * and tapped on their card. The result sheet's state and texts are read from the activity after
 * each tap.
 */
package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.next;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static com.brilavio.parsnip.Game.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J27: the single-choice question with lettered answers. A wrong answer gives a red sheet and
 * the question again with that answer marked; the right one shows its check-answer picture.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionKnowledgeTest {
    @Test
    public void wrongAnswerIsAskedAgainAndRightAnswerCompletes() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlEquip1");
        idle(1000);
        assertEquals("Which knife is best for dicing an onion?", text(game, R.id.tv_question));
        // Letters A and C show up as row texts, so the answer rows carry letter labels.
        assertTrue(GamePlay.hasText(game.findViewById(R.id.listAnswers), "A"));
        assertTrue(GamePlay.hasText(game.findViewById(R.id.listAnswers), "C"));

        GamePlay.tapKnowledge(game, "Bread knife");
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, game.sheetBehaviorResult.getState());
        assertEquals("Not quite", text(game, R.id.tvAnswerTitle));
        assertEquals("Serrated blades tear the onion.", text(game, R.id.tvAnswerDescription));
        // Two entries: the level's one question plus the copy queued by the wrong answer.
        assertEquals(2, questions().size());
        assertEquals(game.getString(R.string.next), text(game, R.id.btnResult));
        next(game);

        View bread = GamePlay.row(game, R.id.listAnswers, "Bread knife");
        // On the re-asked question, the earlier wrong pick keeps a light red stroke.
        assertEquals(game.getColor(R.color.light_red), ((MaterialCardView) bread.findViewById(R.id.cardAnswer)).getStrokeColorStateList().getDefaultColor());
        GamePlay.tap(bread.findViewById(R.id.cardAnswer));
        // Tapping the marked wrong answer again does not open the result sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, game.sheetBehaviorResult.getState());

        GamePlay.tapKnowledge(game, "Chef's knife");
        assertEquals("Correct", text(game, R.id.tvAnswerTitle));
        // The right answer reveals cardPictureAnswer on the sheet.
        assertEquals(View.VISIBLE, game.cardPictureAnswer.getVisibility());
        assertEquals(game.getString(R.string.complete), text(game, R.id.btnResult));
        next(game);
        assertNotNull(game.fm.findFragmentByTag("LEVEL_COMPLETED"));
    }
}
