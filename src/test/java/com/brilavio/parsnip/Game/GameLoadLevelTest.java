/*
 * Drives the level-loading path under Robolectric. Each test builds the level intent with
 * GamePlay, edits one seeded question in Firestore, and then runs the loading screen. It then
 * checks what reached the game session and which activity started. AppRunner.settle() after each
 * Firestore write lets the pending writes and reads complete, so the loading screen sees the
 * edited data.
 */
package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J25: the loading screen reads the level's live questions into the game session in the level's
 * order and opens the game; a level without live questions gets the error instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoadLevelTest {
    @Test
    public void liveQuestionsLoadInTheLevelsOrderThenTheGameOpens() throws Exception {
        Intent intent = GamePlay.levelIntent("lvlIngr1");
        // Taking qPicture1 off live removes it from what is loaded, which is why the expected ids
        // below have no picture question.
        FirebaseFirestore.getInstance().collection("Questions").document("qPicture1").update("isLive", false);
        AppRunner.settle();

        SplashLoadingLevelActivity splash = Robolectric.buildActivity(SplashLoadingLevelActivity.class, intent).setup().get();
        // Before the second settle, the loading screen already shows the level's category and name
        // on two lines.
        assertEquals(splash.getString(R.string.generating_level), GamePlay.text(splash, R.id.tvTitle));
        assertEquals("Ingredients:\nKnow Your Herbs", GamePlay.text(splash, R.id.tvDescription));
        AppRunner.settle();

        List<String> ids = new ArrayList<>();
        for (Question question : GamePlay.questions()) {
            ids.add(question.getId());
        }
        // These are the five questions left live, in the level's order rather than in any order
        // Firestore returns them.
        assertEquals(List.of("qKnowledge1", "qMultiselect1", "qOrdering1", "qMatching1", "qFast1"), ids);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so this only passes when the loading screen puts
        // SKILLS=false into the intent itself.
        assertFalse(next.getBooleanExtra("SKILLS", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void levelWithoutLiveQuestionsShowsTheError() throws Exception {
        Intent intent = GamePlay.levelIntent("lvlEquip1");
        // Taking qKnowledge3 off live is expected to leave lvlEquip1 with no live question at all.
        FirebaseFirestore.getInstance().collection("Questions").document("qKnowledge3").update("isLive", false);
        AppRunner.settle();

        // The loading screen still opens GameActivity, and the game screen then finishes itself
        // and shows the error toast.
        Activity game = AppRunner.start(intent);
        assertTrue(game instanceof GameActivity);
        assertTrue(game.isFinishing());
        assertEquals(game.getString(R.string.error_while_getting_questions), ShadowToast.getTextOfLatestToast());
    }
}
