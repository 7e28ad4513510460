/*
 * Checks that user writes reach the Users/seedUser1 document and come back to the cached user. The
 * writes cover a new target dish and name, a tutorial step undone directly in the store, and a
 * level result stored in History. Each write is followed by AppRunner.settle. The test then
 * compares both the stored fields and the cached user or levels, so each value must survive the
 * round trip through the store and the repositories' listeners.
 */
package com.brilavio.parsnip.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.DataLayer.Repositories.BadgeUnlockListener;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Issue 3: a user's writes are stored and come back through the repositories' listeners and reads. */
@RunWith(RobolectricTestRunner.class)
public class DataUserWritesTest {

    @Test
    public void targetDishNameAndTutorialStepAreReadBack() {
        HomeActivity home = DataSession.home();
        Request hub = Request.getInstance();

        // Both updates run before one settle, so neither write may overwrite the other's field.
        hub.updateTargetDish(home, "dishOmelette");
        hub.updateUsername("Alex Baker");
        AppRunner.settle();

        assertEquals("dishOmelette", hub.getUser().getTargetDish().getId());
        assertEquals("Alex Baker", hub.getUser().getName());
        assertEquals("Alex Baker", DataSession.stored("Users/seedUser1").get("name"));
        // The stored targetDish is a nested map whose id field must hold the new dish.
        assertEquals("dishOmelette", ((Map<?, ?>) DataSession.stored("Users/seedUser1").get("targetDish")).get("id"));
        // The cached target dish must carry as many levels as the repository reports for the
        // target dish, so the new dish's levels were loaded with it.
        assertEquals(((DishRepository) hub.body).getTargetDishLevels().size(), hub.getUser().getTargetDish().getLevels().size());

        // The DISH step is undone in the store (as for a new user); the user listener brings it in.
        ((CollectionReference) ((Request) hub.method).url).document("seedUser1").update("tutorial.stepTwo", false);
        AppRunner.settle();
        assertTrue(hub.shouldShowTutorial("DISH"));

        // The step is stored alone (the others stay) and reaches the cached user through the listener.
        hub.updateTutorialStatus(home, 2);
        // Still true right after the call: the cached user changes only once the write settles and
        // the listener delivers it.
        assertTrue(hub.shouldShowTutorial("DISH"));
        AppRunner.settle();
        assertFalse(hub.shouldShowTutorial("DISH"));
        assertEquals(true, ((Map<?, ?>) DataSession.stored("Users/seedUser1").get("tutorial")).get("stepTwo"));
        // stepOne staying true shows the step was written alone, not by replacing the whole
        // tutorial map.
        assertEquals(true, ((Map<?, ?>) DataSession.stored("Users/seedUser1").get("tutorial")).get("stepOne"));
    }

    @Test
    public void levelStarsWrittenToHistoryReachTheLevels() {
        HomeActivity home = DataSession.home();
        Request users = (Request) Request.getInstance().method;

        // As the level-completed screen stores a result.
        ((CollectionReference) users.url).document("seedUser1").collection("History").document("lvlTech1")
                .set(Collections.singletonMap("stars", 2L), SetOptions.merge())
                .addOnCompleteListener(new BadgeUnlockListener(users, 2L, home, 1));
        // Settling lets the History write finish and its listeners update the cached user and
        // levels.
        AppRunner.settle();

        boolean inHistory = false;
        for (UserHistory entry : Request.getInstance().getUser().getUserHistory()) {
            // One matching entry is enough; other history entries leave the flag unchanged.
            inHistory |= entry.getLevel().equals("lvlTech1") && entry.getStars() == 2L;
        }
        assertTrue(inHistory);
        // Checked through the Techniques category view, so the stars must reach the per-category
        // level list.
        for (Level level : ((DishRepository) Request.getInstance().body).getCategoryLevels("Techniques")) {
            if (level.getLevelId().equals("lvlTech1")) {
                assertEquals(Long.valueOf(2), level.getStars());
            }
        }
    }
}
