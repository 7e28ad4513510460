/*
 * Checks that storing the last missing level result for the seeded target dish marks that dish
 * completed, both in the stored user document and on every cached Dish, and that a fresh start
 * then offers its recipe as unlocked and unseen. A two-star result for lvlTech1 is written and
 * settled first. The second write, for lvlMake1, carries a BadgeUnlockListener, as a stored result
 * from play would. DataSession.home signs in and launches, so calling it again reloads the recipes
 * for the second check.
 */
package com.brilavio.parsnip.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.BadgeUnlockListener;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;

import io.grpc.NameResolver$Args$Builder;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Issue 3: a stored level result that completes the target dish's levels marks that dish completed;
 * on the next start its recipe is unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class DataDishCompletionTest {

    @Test
    public void finishingADishsLastLevelMarksTheDishCompleted() {
        HomeActivity home = DataSession.home();
        Request users = (Request) Request.getInstance().method;
        CollectionReference history = ((CollectionReference) users.url).document("seedUser1").collection("History");
        // The first result settles on its own, so only the second write, the one with the
        // listener, completes the dish's levels.
        history.document("lvlTech1").set(Collections.singletonMap("stars", 2L), SetOptions.merge());
        AppRunner.settle();

        history.document("lvlMake1").set(Collections.singletonMap("stars", 2L), SetOptions.merge())
                .addOnCompleteListener(new BadgeUnlockListener(users, 2L, home, 1));
        AppRunner.settle();

        // Read from the store, so the completed dish must be persisted and not only cached.
        assertTrue(((List<?>) DataSession.stored("Users/seedUser1").get("completedDishes")).contains("dishPasta"));
        for (Dish dish : (ArrayList<Dish>) ((DishRepository) Request.getInstance().headers).dishes) {
            // Each cached dish must match exactly: dishPasta completed and every other dish not,
            // so a wrongly flagged dish also fails.
            assertEquals(dish.getId().equals("dishPasta"), dish.isCompleted());
        }

        // On the next start the dish's recipe comes unlocked and unseen.
        DataSession.home();
        // Read after the second DataSession.home, so the check sees the recipes as loaded on that
        // start.
        for (Recipe recipe : ((NameResolver$Args$Builder) Request.getInstance().tags).getRecipes()) {
            assertEquals(recipe.getId().equals("recPasta"), recipe.isUnlocked() && recipe.isUnseen());
        }
    }
}
