/*
 * Walks the skills tab from a category card to its levels page and then into a skills level. Stars
 * come from the seeded History through HomeScreens.stars, and the started intent must carry SKILLS
 * true with lvlShop2 held as currentLevel. The level is then played through AfterPlay and
 * finished, which returns to Home on the same category with new stars. A second case opens a
 * category from Home's skill card, which also stores it as the user's current category.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.Game.AfterPlay;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.R;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J24: a skill category lists its levels with stars; a level row starts it as a skills level, and
 * the page keeps the category after the level.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSkillsLevelsTest {
    @Test
    public void categoryListsItsLevelsAndStartsOne() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        home.tvMenuSkills.performClick();
        AppRunner.settle();

        // A category card opens its levels page, whose tvType header shows the category name.
        HomeScreens.tap(home, "Shopping");

        assertEquals("Shopping", ((TextView) home.findViewById(R.id.tvType)).getText().toString());
        assertEquals(3, HomeScreens.stars(home, "Picking Produce"));
        // Reading Labels has no stars yet, so its later three stars can only come from the level
        // played below.
        assertEquals(0, HomeScreens.stars(home, "Reading Labels"));

        HomeScreens.tap(home, "Reading Labels");

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashLoadingLevelActivity.class.getName(), started.getComponent().getClassName());
        // SKILLS true marks a skills-tab start, unlike a start from the dish screen.
        assertTrue(started.getBooleanExtra("SKILLS", false));
        assertEquals("lvlShop2", ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId());

        // Played through the streak screen (the day's first level writes the user's document), the
        // page still lists Shopping's levels, with the new stars.
        Activity game = AppRunner.start(started);
        AfterPlay.pass(1000);
        AfterPlay.answer(game, "About a tablespoon");
        AfterPlay.tap(game, "Continue");
        // Finishing the game activity returns to Home, and the pass after it lets Home reload its
        // data before the checks.
        game.finish();
        AfterPlay.pass(1000);
        // The levels page still shows Shopping after the return, not the category list.
        assertEquals("Shopping", ((TextView) home.findViewById(R.id.tvType)).getText().toString());
        assertEquals(3, HomeScreens.stars(home, "Reading Labels"));
        // A level that was not played keeps its seeded stars.
        assertEquals(3, HomeScreens.stars(home, "Picking Produce"));
    }

    @Test
    public void homeSkillCardOpensThatCategoryInTheSkillsTab() throws Exception {
        HomeActivity home = HomeScreens.openHome();

        // "Making" is a skill card in Home's skill grid, so the tap switches to the skills tab.
        HomeScreens.tap(home, "Making");

        SkillsParentFragment skills = (SkillsParentFragment) home.fm.findFragmentByTag(HomeActivity.SKILLS_PARENT_FRAGMENT);
        assertNotNull(skills.getChildFragmentManager().findFragmentByTag("SKILLS_LEVELS_FRAGMENT"));
        assertEquals("Making", ((TextView) skills.getView().findViewById(R.id.tvType)).getText().toString());
        // The category opened from Home is also stored on the user as the current category.
        assertEquals("Making", Request.getInstance().getUser().getCurrentCategory());

        HomeScreens.tap(home, "Back");
        // Back leaves the skills tab on its category list, not on Home.
        assertNotNull(skills.getChildFragmentManager().findFragmentByTag("SKILLS_FRAGMENT"));
    }
}
