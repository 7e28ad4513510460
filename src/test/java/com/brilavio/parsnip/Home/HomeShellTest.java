/*
 * Checks Home's shell: the bottom menu swaps the toolbar title and the visible tab, and a tab that
 * is left is hidden, not removed. The second case clears the WINTER flag before launch, so the
 * launcher opens SeasonalPopupActivity instead of Home, and that start sets WINTER back to true.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Misc.SeasonalPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: the Home shell, its bottom menu and toolbar; the winter popup it shows once. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @Test
    public void bottomMenuSwitchesTabsAndToolbar() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        // The home tab shows the app name as its title, while the other tabs show their own names.
        assertEquals("Parsnip", home.tvToolbarTitle.getText().toString());

        home.tvMenuSkills.performClick();
        AppRunner.settle();
        assertEquals("Skills", home.tvToolbarTitle.getText().toString());
        // A text from each tab proves that the tab's content is on screen, not only that the title
        // changed.
        assertTrue(AppRunner.visibleTexts(home).contains("Surprise me with a random level"));

        home.tvMenuDishes.performClick();
        AppRunner.settle();
        assertEquals("Dishes", home.tvToolbarTitle.getText().toString());
        assertTrue(AppRunner.visibleTexts(home).contains("intermediate"));

        home.tvMenuHome.performClick();
        AppRunner.settle();
        assertTrue(AppRunner.visibleTexts(home).contains("Play next level"));
        // The skills tab made earlier stays in the manager and is only hidden while Home shows.
        assertTrue(home.fm.findFragmentByTag(HomeActivity.SKILLS_PARENT_FRAGMENT).isHidden());
    }

    @Test
    public void winterPopupShowsOnceWhileSeasonalDishesAreLive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A false WINTER flag stands for a user who has not seen the popup; HomeScreens.openHome
        // sets it to true so the other tests skip the popup.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("WINTER", false).commit();
        AppRunner.probeReachable();
        AppRunner.signIn("cook@example.com", "secret123");

        // launch returns the activity the launcher ends on, which is the popup here, not Home.
        Activity screen = AppRunner.launch();

        assertTrue(screen instanceof SeasonalPopupActivity);
        // The flag is set when the popup opens, so the next launch goes straight to Home.
        assertTrue(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("WINTER", false));
    }
}
