/*
 * Checks what the launcher loads for the signed-in seeded user before it opens Home. This covers
 * the user's profile, target dish, history and a non-empty stored FCM token, plus the dishes,
 * levels, recipes and badges. Each is read from a field of the Request.getInstance() hub through a
 * cast. A second test deletes every published dish, starts the app, and expects Home with an empty
 * dish list. It writes the deleted documents back in a finally block.
 */
package com.brilavio.parsnip.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.segment.analytics.IntegrationOperation$8$1;

import io.grpc.NameResolver$Args$Builder;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Issue 3: the launcher with a signed-in seeded user loads the user and the app's content, then opens Home. */
@RunWith(RobolectricTestRunner.class)
public class DataFetchAppDataTest {

    @Test
    public void launcherLoadsTheSignedInUserAndContentThenOpensHome() {
        HomeActivity home = DataSession.home();

        assertEquals(HomeActivity.class, home.getClass());
        Request hub = Request.getInstance();
        ParsnipUser user = hub.getUser();
        // The cached user must be the seeded document, loaded through sign-in and launch.
        assertEquals("seedUser1", user.getUserId());
        assertEquals("Sam Cook", user.getName());
        assertEquals("dishPasta", user.getTargetDish().getId());
        assertEquals(2, user.getUserHistory().size());
        // Read from the store rather than the cached user, so the check covers the stored field.
        assertFalse(((String) DataSession.stored("Users/seedUser1").get("fcmToken")).isEmpty());

        // Four is the seeded dish count, so a partial load fails here.
        assertEquals(4, ((DishRepository) hub.headers).dishes.size());
        // The level list sits in the body field, also cast to DishRepository and reusing its
        // dishes field. 13 is the seeded level count.
        ArrayList<Level> levels = (ArrayList<Level>) ((DishRepository) hub.body).dishes;
        assertEquals(13, levels.size());
        // Stars come from the user's history. lvlShop1 has a three-star entry, while lvlTech1 has
        // none, so its stars stay null rather than zero.
        for (Level level : levels) {
            if (level.getLevelId().equals("lvlShop1")) {
                assertEquals(Long.valueOf(3), level.getStars());
            } else if (level.getLevelId().equals("lvlTech1")) {
                assertNull(level.getStars());
            }
        }

        ArrayList<Recipe> recipes = ((NameResolver$Args$Builder) hub.tags).getRecipes();
        assertEquals(4, recipes.size());
        for (Recipe recipe : recipes) {
            // Sam has completed no dish, so no recipe is unlocked.
            assertFalse(recipe.isUnlocked());
        }

        // Badges arrive through a LiveData. Only the first two of the seven are unlocked for this
        // user, so order matters in these checks.
        ArrayList<Badge> badges = ((MutableLiveData<ArrayList<Badge>>) ((IntegrationOperation$8$1) hub.lazyCacheControl).badgesLiveData).getValue();
        assertEquals(7, badges.size());
        assertTrue(badges.get(0).isUnlocked() && badges.get(1).isUnlocked());
        assertFalse(badges.get(2).isUnlocked());
    }

    @Test
    public void launcherOpensHomeWhenNoDishIsPublished() {
        // The dish collection is emptied for this case and refilled after it.
        CollectionReference dishes = FirebaseFirestore.getInstance().collection("Dish");
        Map<String, Map<String, Object>> published = new HashMap<>();
        // These four ids must name every seeded dish. Any other published dish would keep the list
        // non-empty and fail the check below.
        for (String id : new String[]{"dishPasta", "dishOmelette", "dishStirFry", "dishRisotto"}) {
            // Each document is read before it is deleted, so its exact fields can be written back.
            published.put(id, DataSession.stored("Dish/" + id));
            dishes.document(id).delete();
        }
        try {
            assertEquals(HomeActivity.class, DataSession.home().getClass());
            assertTrue(((DishRepository) Request.getInstance().headers).dishes.isEmpty());
        } finally {
            for (Map.Entry<String, Map<String, Object>> dish : published.entrySet()) {
                dishes.document(dish.getKey()).set(dish.getValue());
            }
        }
    }
}
