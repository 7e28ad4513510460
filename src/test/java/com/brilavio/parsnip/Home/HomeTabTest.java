package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * J19: the home tab shows the stored target dish, the dish grid and the skill grid with counts;
 * a user who has not seen the tutorial is led from home to the dish.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Test
    public void homeShowsTargetDishAndGridsFromTheStore() throws Exception {
        HomeActivity home = HomeScreens.openHome();

        HomeFragment tab = (HomeFragment) ((HomeParentFragment) home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT))
                .getChildFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        assertEquals("Pasta al Pomodoro", tab.tvDishTitle.getText().toString());
        assertEquals(4, tab.recyclerViewDishes.getAdapter().getItemCount());
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.containsAll(List.of("Herb Omelette", "Vegetable Stir-Fry", "Mushroom Risotto")));
        // Shopping and Ingredients each have one of two levels in the cook's History.
        assertTrue(texts.containsAll(List.of("Shopping", "Ingredients", "1/2", "Making", "0/2")));
        // The cook signed in with an email, so nothing asks to save progress.
        assertEquals(View.GONE, home.findViewById(R.id.frmCardSaveProgress).getVisibility());
    }

    @Test
    public void homeWithoutATargetDishShowsEveryDishAndItsTags() throws Exception {
        DocumentReference user = FirebaseFirestore.getInstance().collection("Users").document("seedUser1");
        Map<String, Object> seeded = user.get().getResult().getData();
        // Risotto is completed and its recipe made; Stir-Fry is seasonal; Omelette is new.
        user.update("targetDish", null,
                "completedDishes", List.of("dishRisotto"), "completedRecipes", List.of(Map.of("id", "recRisotto")));
        try {
            HomeActivity home = HomeScreens.openHome();

            List<String> texts = AppRunner.visibleTexts(home);
            assertTrue(texts.containsAll(List.of("Pasta al Pomodoro", "Herb Omelette", "Vegetable Stir-Fry", "Mushroom Risotto")));
            HomeScreens.tap(home, "Go to dish");
            HomeParentFragment tab = (HomeParentFragment) home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT);
            assertNotNull(tab.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT"));
        } finally {
            user.set(seeded);
            AppRunner.settle();
        }
    }

    @Test
    public void homeTutorialLeadsToTheDish() throws Exception {
        FirebaseFirestore.getInstance().collection("Users").document("seedUser1").update("tutorial", null);
        HomeActivity home = HomeScreens.openHome();

        assertTrue(AppRunner.visibleTexts(home).contains("Hey there!"));
        HomeScreens.tap(home, "Got it");

        HomeParentFragment tab = (HomeParentFragment) home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT"));
    }
}
