/*
 * Opens Home as the seeded cook, follows the "Play next level" card to the dish screen, and checks
 * the category and level titles listed there. It reads each level row's filled stars through
 * HomeScreens.stars and ends by going Back, which returns the home tab's child manager to
 * HOME_FRAGMENT.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J21: the dish screen lists the target dish's levels by category with the stars of the user's History. */
@RunWith(RobolectricTestRunner.class)
public class HomeDishTest {
    @Test
    public void dishScreenListsLevelsWithStarsFromHistory() throws Exception {
        HomeActivity home = HomeScreens.openHome();

        home.findViewById(R.id.cardPlayNextLevel).performClick();
        // Settling runs the click's pending work, so DISH_FRAGMENT is in the home tab's child
        // manager before it is looked up.
        AppRunner.settle();

        HomeParentFragment tab = (HomeParentFragment) home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT"));
        List<String> texts = AppRunner.visibleTexts(home);
        // Category headers and level titles are mixed in one list; containsAll ignores their order
        // on screen.
        assertTrue(texts.containsAll(List.of("Shopping", "Picking Produce", "Ingredients", "Know Your Herbs",
                "Techniques", "Boiling Pasta", "Making", "Tomato Sauce")));
        assertEquals(3, HomeScreens.stars(home, "Picking Produce"));
        assertEquals(2, HomeScreens.stars(home, "Know Your Herbs"));
        // A level with no star in the seeded History still gets a row, and it shows zero filled
        // stars.
        assertEquals(0, HomeScreens.stars(home, "Boiling Pasta"));

        // Back swaps the home tab's own child fragment, so the same tab object is checked
        // afterwards.
        HomeScreens.tap(home, "Back");
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("HOME_FRAGMENT"));
    }
}
