/*
 * Plays the picture-answer question of level lvlPrep2 through GamePlay's static helpers. A wrong
 * card is checked by its result title and red result bar, and the question count shows it queued
 * again. The right card then leads to the LEVEL_COMPLETED fragment after next(). The steps only
 * make sense in this order, because each tap acts on the question the previous next() brought up.
 */
package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.next;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static com.brilavio.parsnip.Game.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J29: the picture-answer question. A wrong picture gives its red-bottomed explanation and the
 * question again; the right picture completes the level.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionPictureTest {
    @Test
    public void wrongPictureIsAskedAgainAndRightPictureCompletes() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlPrep2");
        // Lets the started level run before the first tap, since pictureRow can only find answer
        // rows that are already on screen.
        idle(1000);

        // The tap goes to the cardPicAnswer view inside the row that pictureRow finds by its
        // label, not to the row itself.
        GamePlay.tap(GamePlay.pictureRow(game, R.id.listAnswers, "Basil").findViewById(R.id.cardPicAnswer));
        assertEquals("That is basil", text(game, R.id.tvAnswerTitle));
        assertEquals(game.getColor(R.color.light_red),
                ((android.graphics.drawable.ColorDrawable) game.frmResultBottomColor.getBackground()).getColor());
        // Two questions are left after the miss: the current one and its repeat.
        assertEquals(2, questions().size());
        next(game);

        GamePlay.tap(GamePlay.pictureRow(game, R.id.listAnswers, "Cilantro").findViewById(R.id.cardPicAnswer));
        assertEquals("Correct", text(game, R.id.tvAnswerTitle));
        next(game);
        // The completion fragment is looked up only after next() moves past the right answer.
        assertNotNull(game.fm.findFragmentByTag("LEVEL_COMPLETED"));
    }
}
