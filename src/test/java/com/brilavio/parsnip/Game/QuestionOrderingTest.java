/*
 * Plays lvlTech2's ordering question with GamePlay.drag and reads the adapter's answers list to
 * know the current order. dragIntoOrder is also used by GamePlayLevelTest. singleStepQuestionOpens
 * rewrites qOrdering1 through AfterPlay.merge before the level is started.
 */
package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.next;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static com.brilavio.parsnip.Game.GamePlay.tap;
import static com.brilavio.parsnip.Game.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * J30: the ordering question. Checking the shuffled order is wrong and queues it again with the
 * explanation; dragging the rows into order and checking again is right.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionOrderingTest {
    @Test
    public void wrongOrderComesBackAndDraggedOrderIsRight() throws Exception {
        Activity game = GamePlay.startLevel("lvlTech2");
        idle(1000);

        // Checking before any drag submits the order the list opened in, which this test expects
        // to be wrong.
        tap(game.findViewById(R.id.btnCheckAnswers));
        assertEquals(game.getString(R.string.close_but_not_quite), text(game, R.id.tvAnswerTitle));
        assertEquals("Heat the pan, add oil, then the onions, and stir until soft.", text(game, R.id.tvAnswerDescription));
        // The level's one question plus its queued copy.
        assertEquals(2, questions().size());
        next(game);

        GamePlayLevelTest.assertQuestion(game, "Put the steps for sauteing onions in order.");
        dragIntoOrder(game, "Heat the pan", "Add the oil", "Add the onions", "Stir until soft");
        RecyclerView list = game.findViewById(R.id.listAnswers);
        // The first row's header shows its place, 1, and its step.
        assertEquals("1", rowText(list.getChildAt(0), R.id.tvHeader));
        assertEquals("Heat the pan", rowText(list.getChildAt(0), R.id.tvAnswer));
        // Every row now sits in its slot: each shows its number, none the misplaced icon.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tvHeader).getVisibility());
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.imgHeader).getVisibility());
        }
        tap(game.findViewById(R.id.btnCheckAnswers));
        assertEquals(game.getString(R.string.you_cracked_the_case), text(game, R.id.tvAnswerTitle));
        next(game);
        assertNotNull(((GameActivity) game).fm.findFragmentByTag("LEVEL_COMPLETED"));
    }

    /** An ordering question with a single step has no other order: it opens with that step. */
    @Test
    public void singleStepQuestionOpens() throws Exception {
        // The merge replaces the question's answers with one correct step before the level starts,
        // so the level loads the edited question.
        AfterPlay.merge("Questions/qOrdering1", Map.of("answers", List.of(Map.of("title", "Heat the pan", "isCorrect", true))));
        Activity game = GamePlay.startLevel("lvlTech2");
        idle(1000);

        GamePlayLevelTest.assertQuestion(game, "Put the steps for sauteing onions in order.");
        RecyclerView list = game.findViewById(R.id.listAnswers);
        // A single answer gives a single row to show.
        assertEquals(1, list.getChildCount());
        assertEquals("Heat the pan", rowText(list.getChildAt(0), R.id.tvAnswer));
        tap(game.findViewById(R.id.btnCheckAnswers));
        assertEquals(game.getString(R.string.you_cracked_the_case), text(game, R.id.tvAnswerTitle));
    }

    /** Drags rows one place up at a time until they read in the given order. */
    static void dragIntoOrder(Activity game, String... order) {
        RecyclerView list = game.findViewById(R.id.listAnswers);
        // The adapter's answers list is read again after each drag, so the titles always show the
        // order the drags produced.
        List<Answer> answers = ((OrderingQuestionFragment$AnswersAdapter) list.getAdapter()).answers;
        for (int i = 0; i < order.length; i++) {
            // Example: the wanted order is A,B,C,D and the list is C,A,D,B. At i=0, A is at 1, and
            // one drag over C gives A,C,D,B. At i=1, B is at 3 and is dragged over D, then over C,
            // giving A,B,C,D. At i=2, C is already at 2.
            int at = titles(answers).indexOf(order[i]);
            // Rows before i are already placed, so at never drops below i. A missing title gives
            // -1, skips the loop and fails the final check.
            while (at > i) {
                // Each drag targets the row directly above, moving one place per drag.
                GamePlay.drag(game, order[i], titles(answers).get(at - 1));
                int now = titles(answers).indexOf(order[i]);
                // Every drag must move the row exactly one place up; otherwise the test fails here
                // instead of looping.
                assertEquals(at - 1, now);
                at = now;
            }
        }
        // The whole list must now read in the given order.
        assertEquals(List.of(order), titles(answers));
    }

    /**
     * Titles are collected in list order, which is the on-screen order.
     */
    private static List<String> titles(List<Answer> answers) {
        List<String> titles = new ArrayList<>();
        for (Answer answer : answers) {
            titles.add(answer.getTitle());
        }
        return titles;
    }

    /**
     * Reads the text of the TextView with the given id inside one row.
     */
    private static String rowText(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
