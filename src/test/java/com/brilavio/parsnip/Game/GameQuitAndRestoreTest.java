/*
 * Builds GameActivity by hand from the intent the loading screen started, so the test holds an
 * ActivityController and can recreate the screen in the middle of a level. It opens the quit sheet
 * with the close button and later with back. It also answers lvlTech1's first question wrongly and
 * recreates the screen. The result sheet and the session counters are compared before and after
 * the recreation.
 */
package com.brilavio.parsnip.Game;

import static com.brilavio.parsnip.Game.GamePlay.idle;
import static com.brilavio.parsnip.Game.GamePlay.questions;
import static com.brilavio.parsnip.Game.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J26: the game screen's quit sheet (close opens it, continue hides it, leave closes the level)
 * and its saved state: a recreated screen keeps the session and rebuilds the open result sheet
 * without counting the answer twice.
 */
@RunWith(RobolectricTestRunner.class)
public class GameQuitAndRestoreTest {
    @Test
    public void quitSheetAndRecreatedScreenKeepTheLevel() throws Exception {
        // Building the loading screen directly, rather than through AppRunner.start, lets the test
        // capture the GameActivity intent instead of having the activity launched for it.
        SplashLoadingLevelActivity splash = Robolectric.buildActivity(SplashLoadingLevelActivity.class,
                GamePlay.levelIntent("lvlTech1")).setup().get();
        AppRunner.settle();
        Intent gameIntent = shadowOf(splash).getNextStartedActivity();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, gameIntent).setup();
        GameActivity game = controller.get();
        idle(1000);

        game.findViewById(R.id.imgClose).performClick();
        idle(500);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, game.sheetBehaviorQuit.getState());
        assertEquals(View.VISIBLE, game.shadowView.getVisibility());
        game.findViewById(R.id.btnContinue).performClick();
        idle(500);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, game.sheetBehaviorQuit.getState());

        GamePlay.tapKnowledge(game, "A pinch");
        assertEquals("Too little", text(game, R.id.tvAnswerTitle));
        // The wrong answer queues the question again, so the level's two questions become three.
        assertEquals(3, questions().size());

        // recreate destroys the activity and builds a new one from its saved state, while the
        // session is read from GamePlay.session() and not from the activity.
        controller.recreate();
        game = controller.get();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, game.sheetBehaviorResult.getState());
        assertEquals("Too little", text(game, R.id.tvAnswerTitle));
        // An unchanged size and a wrongAnswerCount of 1 show that rebuilding the sheet did not run
        // the wrong-answer handling a second time.
        assertEquals(3, questions().size());
        assertEquals(1, GamePlay.session().wrongAnswerCount);
        GamePlay.next(game);
        assertEquals("Which knife is best for dicing an onion?", text(game, R.id.tv_question));

        // Back does not leave straight away; it opens the same quit sheet as the close button.
        game.onBackPressed();
        idle(500);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, game.sheetBehaviorQuit.getState());
        game.findViewById(R.id.btnLeave).performClick();
        idle(500);
        assertTrue(game.isFinishing());
    }
}
