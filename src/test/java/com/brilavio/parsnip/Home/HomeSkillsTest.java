/*
 * Covers the skills tab's category cards and its "Surprise me" button. The cards show done/total
 * counts taken from seedUser1's History. "Surprise me" must start a skills level; when levels are
 * left unplayed it must not pick lvlShop1 or lvlIngr1, which the seed marks as played. The last
 * case writes History entries for every other level so that every level counts as played, and
 * deletes them in a finally block.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J23: the skills tab counts each category's played levels; "surprise me" starts an unplayed one. */
@RunWith(RobolectricTestRunner.class)
public class HomeSkillsTest {
    @Test
    public void skillsTabCountsPlayedLevels() throws Exception {
        HomeActivity home = HomeScreens.openHome();

        home.tvMenuSkills.performClick();
        AppRunner.settle();

        // "1/2" comes from lvlShop1, the single Shopping level in the seeded History, out of the
        // category's two levels.
        assertEquals("1/2", count(home, "Shopping"));
        assertEquals("1/2", count(home, "Ingredients"));
        assertEquals("0/2", count(home, "Equipment"));
        assertEquals("0/2", count(home, "Making"));
    }

    @Test
    public void surpriseMeStartsAnUnplayedLevel() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        tapSurpriseMe(home);
        String levelId = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId();
        // lvlShop1 and lvlIngr1 are the seed's played levels, so the pick has to be some other
        // level.
        assertFalse(List.of("lvlShop1", "lvlIngr1").contains(levelId));
    }

    @Test
    public void surpriseMeStartsALevelWhenEveryLevelIsPlayed() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        // Sam plays every level he has not played yet; the class's other cases see the seed again.
        CollectionReference history = FirebaseFirestore.getInstance().collection("Users").document("seedUser1").collection("History");
        List<String> played = new ArrayList<>();
        // The loop reads the level list held at body's dishes field and skips the two levels
        // already in the seed.
        for (Level level : (ArrayList<Level>) ((DishRepository) Request.getInstance().body).dishes) {
            if (!List.of("lvlShop1", "lvlIngr1").contains(level.getLevelId())) {
                played.add(level.getLevelId());
                // Each write gives a level three stars, so no level is left unplayed.
                history.document(level.getLevelId()).set(Collections.singletonMap("stars", 3L));
            }
        }
        // The writes must reach the store before the tap, or the tab would still count levels as
        // unplayed.
        AppRunner.settle();
        try {
            // In this case the check is only that a skills level still starts; any level is
            // allowed.
            tapSurpriseMe(home);
        } finally {
            for (String levelId : played) {
                // Only the added entries are deleted, so lvlShop1 and lvlIngr1 stay as seeded.
                history.document(levelId).delete();
            }
            AppRunner.settle();
        }
    }

    /** Taps "Surprise me" on the skills tab and checks that it starts a skills level. */
    static void tapSurpriseMe(HomeActivity home) {
        // Opens the skills tab first, because the "Surprise me" text is only on that tab.
        home.tvMenuSkills.performClick();
        AppRunner.settle();

        HomeScreens.tap(home, "Surprise me with a random level");

        // getNextStartedActivity returns the start recorded by the tap, and SKILLS true marks it
        // as a skills-tab start.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashLoadingLevelActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("SKILLS", false));
    }

    /** The done/total text of the category card with this title. */
    public static String count(HomeActivity home, String category) {
        View card = HomeScreens.find(home.getWindow().getDecorView(), category);
        while (card.getId() != R.id.cardCategory) {
            card = (View) card.getParent();
        }
        return ((TextView) card.findViewById(R.id.tvCount)).getText().toString();
    }
}
