/*
 * Plays lvlMake1's single matching question. A title card is tapped, then a picture card, and the
 * fragment's wrongAnswers and correctAnswerCount counters are read directly after each step. pair
 * is also used by GamePlayLevelTest for its matching question.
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

import android.app.Activity;
import android.view.View;

import com.brilavio.parsnip.R;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: the matching question. A wrong pair turns the picture red and counts a miss; once every
 * pair is right Next shows the result, and the question is not asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionMatchingTest {
    @Test
    public void wrongPairShakesAndAllPairsLeadToTheResult() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlMake1");
        idle(1000);
        MatchingQuestionFragment matching = (MatchingQuestionFragment) game.fm.findFragmentByTag("MatchingQuestion");

        tap(GamePlay.row(game, R.id.listTvAnswers, "Parsley").findViewById(R.id.cardAnswer));
        View basil = GamePlay.pictureRow(game, R.id.listImgAnswers, "Basil");
        // Clicked with a shorter wait than tap's 1500 ms, so the red stroke is read 300 ms in; the
        // idle(1000) below lets the rest of the reaction run before pairing starts.
        basil.findViewById(R.id.cardPicAnswer).performClick();
        idle(300);
        assertEquals(game.getColor(R.color.red), ((MaterialCardView) basil.findViewById(R.id.cardPicAnswer)).getStrokeColorStateList().getDefaultColor());
        assertEquals(1, matching.wrongAnswers);
        assertEquals(0, matching.correctAnswerCount);
        // Next stays disabled while fewer than all four pairs are right.
        assertFalse(game.findViewById(R.id.btnNext).isEnabled());
        idle(1000);

        for (String herb : new String[]{"Parsley", "Cilantro", "Basil", "Dill"}) {
            pair(game, herb, herb);
        }
        // Four herbs paired with themselves give four correct pairs, and Next turns on.
        assertEquals(4, matching.correctAnswerCount);
        assertTrue(game.findViewById(R.id.btnNext).isEnabled());
        tap(game.findViewById(R.id.btnNext));
        assertEquals(game.getString(R.string.you_cracked_the_case), text(game, R.id.tvAnswerTitle));
        // One entry: the miss was counted but did not queue the question again.
        assertEquals(1, questions().size());
        assertEquals(game.getString(R.string.complete), text(game, R.id.btnResult));
        next(game);
        LevelCompletedFragment completed = (LevelCompletedFragment) game.fm.findFragmentByTag("LEVEL_COMPLETED");
        // The one wrong pair reaches the completed screen as one wrong answer.
        assertEquals(1L, completed.wrongAnswers.longValue());
    }

    /** Taps the title, then the picture of the answer with the given title. */
    static void pair(Activity game, String title, String picture) {
        // The title must be selected first; the following picture tap then forms the pair with it.
        tap(GamePlay.row(game, R.id.listTvAnswers, title).findViewById(R.id.cardAnswer));
        tap(GamePlay.pictureRow(game, R.id.listImgAnswers, picture).findViewById(R.id.cardPicAnswer));
    }
}
