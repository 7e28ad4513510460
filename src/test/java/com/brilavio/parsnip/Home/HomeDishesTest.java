/*
 * Checks the two ways of picking a target dish and the dishes tab's experience filter. Picking a
 * dish is judged by the seeded user's document in the Firestore store, read back through
 * storedTargetDishId, and by the fragments and views on screen. A tap in the dishes tab stores the
 * dish and opens it. A tap in the home grid stores it and only retitles the home tab. The checked
 * helper reads a dish row's tick through the RecyclerView's view holder.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** J20: choosing a target dish from the dishes tab or the home grid, and the dish filters. */
@RunWith(RobolectricTestRunner.class)
public class HomeDishesTest {
    @Test
    public void choosingADishStoresItAndOpensIt() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        HomeScreens.tap(home, "Choose a new dish");

        // The dishes tab's row both stores the new target and opens DISH_FRAGMENT inside the
        // dishes tab.
        HomeScreens.tap(home, "Herb Omelette");

        assertEquals("dishOmelette", storedTargetDishId());
        DishesParentFragment dishes = (DishesParentFragment) home.fm.findFragmentByTag(HomeActivity.DISHES_PARENT_FRAGMENT);
        assertNotNull(dishes.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT"));
        // The opened dish screen takes its title from the dish that was tapped, not from the
        // earlier target.
        assertEquals("Herb Omelette", ((DishFragment) dishes.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT")).tvDishTitle.getText().toString());
    }

    @Test
    public void homeGridTapOnlyChangesTheTarget() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        // The dishes tab is made now and only hidden while the home tab shows.
        home.tvMenuDishes.performClick();
        AppRunner.settle();
        home.tvMenuHome.performClick();
        AppRunner.settle();

        // Run from the home tab, the tap has to leave HOME_FRAGMENT in place and only change its
        // title.
        HomeScreens.tap(home, "Mushroom Risotto");

        assertEquals("dishRisotto", storedTargetDishId());
        HomeParentFragment tab = (HomeParentFragment) home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT);
        HomeFragment homeFragment = (HomeFragment) tab.getChildFragmentManager().findFragmentByTag("HOME_FRAGMENT");
        assertNotNull(homeFragment);
        assertEquals("Mushroom Risotto", homeFragment.tvDishTitle.getText().toString());

        home.tvMenuDishes.performClick();
        AppRunner.settle();
        // The dishes tab was made before the target changed, so this checks that it moves its tick
        // to the new dish when it is shown again.
        assertTrue(checked(home, "Mushroom Risotto"));
        assertFalse(checked(home, "Pasta al Pomodoro"));
    }

    @Test
    public void experienceFilterKeepsOnlyMatchingDishes() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        home.tvMenuDishes.performClick();
        AppRunner.settle();

        // "intermediate" is a filter label in the dishes tab; tapping it leaves only the dishes of
        // that experience level.
        HomeScreens.tap(home, "intermediate");

        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.containsAll(List.of("Vegetable Stir-Fry", "Mushroom Risotto")));
        assertFalse(texts.contains("Herb Omelette"));
        assertFalse(texts.contains("Pasta al Pomodoro"));
    }

    /** Whether the dishes tab's row with this title is checked as the target dish. */
    static boolean checked(HomeActivity home, String title) {
        // find returns null when the title isn't shown, so the walk below would fail on a title
        // that is off screen.
        View row = HomeScreens.find(home.getWindow().getDecorView(), title);
        // Climbs from the title's TextView to the row view that is a direct child of the
        // RecyclerView, because getChildViewHolder accepts only such a child.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The row counts as checked only when its imgChecked is VISIBLE; hidden and gone both read
        // as not checked.
        return ((DishesFragment$DishesAdapter$DishesViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row))
                .imgChecked.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the target dish id that the app wrote for seedUser1, rather than what the screen
     * shows.
     */
    static String storedTargetDishId() {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("Users").document("seedUser1").get();
        // Task.getResult throws while the read is still running, so the store's work is settled
        // first.
        AppRunner.settle();
        // targetDish is stored as a map, and its id field holds the dish id, such as
        // "dishRisotto".
        return (String) ((Map<?, ?>) read.getResult().get("targetDish")).get("id");
    }
}
