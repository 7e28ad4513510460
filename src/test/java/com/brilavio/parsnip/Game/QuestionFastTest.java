package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: the this-or-that question. No result sheet: a wrong pick turns its frame red and the
 * question comes straight back; the right pick ends the level.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFastTest {
    @Test
    public void wrongPickComesBackAndRightPickMovesOn() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlEquip2");
        idle(1000);
        FastQuestionFragment fast = (FastQuestionFragment) game.fm.findFragmentByTag("FastQuestion");

        tapFrame(game, "Aluminium pan");
        assertEquals(game.getColor(R.color.red_50_percent), ((ColorDrawable) fast.frmBottomAnswer.getBackground()).getColor());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, game.sheetBehaviorResult.getState());
        assertEquals(2, questions().size());
        idle(2500);
        assertEquals(1, GamePlay.session().currentQuestionIndex);
        assertEquals("Which is heavier for its size?", GamePlay.text(game, R.id.tv_question));

        tapFrame(game, "Cast iron pan");
        idle(2500);
        assertEquals(200, ((android.widget.ProgressBar) game.findViewById(R.id.pbQuestion)).getProgress());
        assertNotNull(game.fm.findFragmentByTag("LEVEL_COMPLETED"));
    }

    /** Taps the top or bottom frame, whichever shows the answer with the given title. */
    static void tapFrame(Activity game, String title) {
        FastQuestionFragment fast = (FastQuestionFragment) ((GameActivity) game).fm.findFragmentByTag("FastQuestion");
        boolean top = fast.question.getAnswers().get(0).getTitle().equals(title);
        GamePlay.tap(top ? fast.frmTopAnswer : fast.frmBottomAnswer);
    }
}
