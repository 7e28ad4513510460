/*
 * Plays lvlPrep1's multi-select question, watching the selection counter and the Next button as
 * answers are picked. pick taps each named card in turn and waits after each tap.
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

import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J28: the multi-select question. Next opens once as many answers as are right are picked; a
 * wrong set is asked again, the right set completes the level.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionMultiSelectTest {
    @Test
    public void wrongSetIsAskedAgainAndRightSetCompletes() throws Exception {
        GameActivity game = (GameActivity) GamePlay.startLevel("lvlPrep1");
        idle(1000);
        // The 3 is the number of answers to pick, which matches the three right herbs picked
        // later.
        assertEquals("0/3 SELECTED", text(game, R.id.tvSelections));

        pick(game, "Basil", "Garlic");
        assertEquals("2/3 SELECTED", text(game, R.id.tvSelections));
        assertFalse(game.findViewById(R.id.btnNext).isEnabled());
        pick(game, "Onion");
        // The third pick makes 3/3 and enables Next, even though Garlic and Onion are wrong, so
        // Next depends only on the count.
        assertTrue(game.findViewById(R.id.btnNext).isEnabled());
        tap(game.findViewById(R.id.btnNext));
        assertEquals(game.getString(R.string.sorry_got_it_wrong), text(game, R.id.tvAnswerTitle));
        // The wrong set queues the question once more: 1 becomes 2.
        assertEquals(2, questions().size());
        next(game);

        pick(game, "Basil", "Cilantro", "Dill");
        tap(game.findViewById(R.id.btnNext));
        assertEquals(game.getString(R.string.you_nailed_it), text(game, R.id.tvAnswerTitle));
        next(game);
        assertNotNull(game.fm.findFragmentByTag("LEVEL_COMPLETED"));
    }

    /**
     * The titles are tapped in the order given, each followed by GamePlay.tap's wait.
     */
    private static void pick(GameActivity game, String... titles) {
        for (String title : titles) {
            tap(GamePlay.row(game, R.id.listAnswers, title).findViewById(R.id.cardAnswer));
        }
    }
}
