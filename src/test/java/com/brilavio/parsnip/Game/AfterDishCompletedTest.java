/*
 * Plays the last missing level of the seeded target dish and follows the screens that come after
 * it. A first level of the day is played beforehand, and a result for lvlMake1 is merged in, so
 * two right answers on lvlTech1 complete the dish. The test then checks the stored completedDishes
 * list, the dish-completed header, the SHOW_DISHES preference and the finishing game. Last, it
 * checks that the dish's recipe is unlocked.
 */
package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AfterDishCompletedTest {

    /** The level that completes the target dish leads to the dish-completed screen; pick a new dish. */
    @Test
    public void lastLevelOfTheDishShowsDishCompleted() throws Exception {
        // Played first so today's streak step is already done and the result screen offers Next
        // level.
        AfterPlay.firstLevelOfTheDay();
        // The merge keeps any other fields of that History entry while adding a result for the
        // dish's other level.
        AfterPlay.merge("Users/seedUser1/History/lvlMake1", Map.of("stars", 2L, "date", 1700086400000L));
        GameActivity game = (GameActivity) AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        AfterPlay.answer(game, "About a tablespoon");
        AfterPlay.answer(game, "Chef's knife");
        assertTrue(((List<?>) AfterPlay.doc("Users/seedUser1").get("completedDishes")).contains("dishPasta"));

        AfterPlay.tap(game, "Next level");
        AfterPlay.pass(1000);
        TextView header = game.fm.findFragmentByTag("DISH_COMPLETED").getView().findViewById(R.id.tvHeader);
        // The exact header is compared, including its leading space.
        assertEquals(" You played every level in Pasta al Pomodoro - nice work!", header.getText().toString());

        AfterPlay.tap(game, game.getString(R.string.pick_new_dish));
        AfterPlay.pass(1000);
        // The default is false, so the pick must actually store true.
        assertTrue(game.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("SHOW_DISHES", false));
        assertTrue(game.isFinishing());
        // Leaving the screen unlocks the dish's recipe.
        boolean unlocked = false;
        for (Recipe recipe : ((NameResolver$Args$Builder) Request.getInstance().tags).getRecipes()) {
            unlocked |= recipe.getId().equals("recPasta") && recipe.isUnlocked();
        }
        assertTrue(unlocked);
    }
}
