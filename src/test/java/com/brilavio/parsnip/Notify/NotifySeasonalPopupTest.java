/*
 * Starts the app with the WINTER flag unset, so the seasonal popup opens, and checks its texts,
 * its four confetti parties and that it sets WINTER. "Let's go" finishes it and sets SHOW_DISHES.
 * A Home built afterwards shows the dishes tab without starting the popup again, and clears
 * SHOW_DISHES. The second case builds the popup directly and checks that close and back both
 * finish it and leave SHOW_DISHES false.
 */
package com.brilavio.parsnip.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Misc.SeasonalPopupActivity;
import com.brilavio.parsnip.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J52: with a seasonal dish in store (the seed's stir-fry), Home's start opens the winter popup once; "Let's go" closes it
 * and Home opens the dishes tab; close and back just close it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySeasonalPopupTest {

    /**
     * Opens the same SETTINGS file that the app's screens read and write.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    @Test
    public void popupShowsOnceAndLetsGoOpensDishes() {
        // WINTER is never set to true in this case, so the launcher's first stop is the popup.
        AppRunner.signIn("cook@example.com", "secret123");
        Activity popup = AppRunner.launch();

        assertTrue(popup instanceof SeasonalPopupActivity);
        assertTrue(AppRunner.visibleTexts(popup).contains("Winter is here!"));
        assertTrue(AppRunner.visibleTexts(popup).contains("Let's go"));
        assertEquals(4, ((KonfettiView) popup.findViewById(R.id.konfettiView)).getParties().size());
        // The popup marks itself as seen as soon as it opens, before any button is pressed.
        assertTrue(settings().getBoolean("WINTER", false));

        popup.findViewById(R.id.btnLetsGo).performClick();
        assertTrue(popup.isFinishing());
        // SHOW_DISHES is how Home learns that the dishes tab should open.
        assertTrue(settings().getBoolean("SHOW_DISHES", false));

        // Home is built directly, not through the launcher, so only SHOW_DISHES decides which tab
        // shows.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRunner.settle();
        // Nothing is started again, because WINTER is now true.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertNotNull(home.get().fm.findFragmentByTag(HomeActivity.DISHES_PARENT_FRAGMENT));
        assertFalse(home.get().fm.findFragmentByTag(HomeActivity.DISHES_PARENT_FRAGMENT).isHidden());
        // SHOW_DISHES is cleared once it is used, so a later Home opens on its own tab.
        assertFalse(settings().getBoolean("SHOW_DISHES", true));
    }

    @Test
    public void closeAndBackCloseThePopupWithoutOpeningDishes() {
        // The popup is built on its own from an empty Intent, with no sign-in or launch first.
        Activity popup = Robolectric.buildActivity(SeasonalPopupActivity.class, new Intent()).setup().get();
        popup.findViewById(R.id.imgClose).performClick();
        assertTrue(popup.isFinishing());

        Activity again = Robolectric.buildActivity(SeasonalPopupActivity.class, new Intent()).setup().get();
        // Back also finishes it, through the same path that any activity's back press takes.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Neither close nor back sets SHOW_DISHES, so Home would keep its own tab.
        assertFalse(settings().getBoolean("SHOW_DISHES", false));
    }
}
