/*
 * Missing each of the two questions once gives four answers for two questions. The test expects
 * one star, Next level and Play again, and a one-star History entry. It then checks that no
 * rating-question dialog is still showing. Tapping Next level must start
 * SplashLoadingLevelActivity with lvlMake1 set as the current level on the hub's url field.
 */
package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

@RunWith(RobolectricTestRunner.class)
public class AfterStarsRuleTest {

    /** Both questions missed once (no right share): one star, and Next level / Play again to go on. */
    @Test
    public void underHalfRightGivesOneStar() throws Exception {
        // Played first so today's streak step is already counted and the result screen offers the
        // level buttons.
        AfterPlay.firstLevelOfTheDay();
        Activity game = AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        AfterPlay.answer(game, "A pinch");
        AfterPlay.answer(game, "Bread knife");
        AfterPlay.answer(game, "About a tablespoon");
        AfterPlay.answer(game, "Chef's knife");

        List<String> texts = AppRunner.visibleTexts(game);
        assertTrue(texts.toString(), texts.contains("No sweat!"));
        assertTrue(texts.toString(), texts.contains("Next level") && texts.contains("Play again"));
        // The stored star count must match the one shown.
        assertEquals(1L, ((Number) AfterPlay.doc("Users/seedUser1/History/lvlTech1").get("stars")).longValue());
        // A one-star result blocks the "Enjoying Parsnip?" question.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs shown earlier stay listed, so only one still showing with that title fails.
            assertFalse(dialog.isShowing() && dialog instanceof AlertDialog
                    && "Enjoying Parsnip?".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())));
        }

        // Next level: the first level of the target dish not yet in the history.
        AfterPlay.tap(game, "Next level");
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashLoadingLevelActivity.class.getName(), next.getComponent().getClassName());
        // lvlTech1 was just stored, so the pick moves on to lvlMake1.
        assertEquals("lvlMake1", ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId());
    }
}
