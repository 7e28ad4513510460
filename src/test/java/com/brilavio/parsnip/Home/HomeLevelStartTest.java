/*
 * Opens Home as the seeded cook, goes to the dish screen and taps the "Boiling Pasta" row. With
 * the network probe reachable, the tap starts SplashLoadingLevelActivity with no SKILLS extra,
 * holds lvlTech1 in currentLevel and records LAUNCH_LEVEL_TIME in SETTINGS. With the probe
 * unreachable, no activity starts and a dialog shows the trouble_loading_dish text.
 */
package com.brilavio.parsnip.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.R;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J22: a level row of the dish screen opens the level loader, or says the dish can't load offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeLevelStartTest {
    @Test
    public void tappingALevelOpensTheLevelLoader() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        // The level rows live on the dish screen, so that screen is opened first.
        HomeScreens.tap(home, "Go to dish");

        HomeScreens.tap(home, "Boiling Pasta");

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashLoadingLevelActivity.class.getName(), started.getComponent().getClassName());
        // A dish-screen start carries no SKILLS extra; the skills tab's starts set it to true.
        assertFalse(started.hasExtra("SKILLS"));
        // The chosen level is held as currentLevel before the loader runs, and lvlTech1 is the id
        // of Boiling Pasta.
        assertEquals("lvlTech1", ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId());
        assertTrue(home.getSharedPreferences("SETTINGS", 0).contains("LAUNCH_LEVEL_TIME"));
    }

    @Test
    public void withoutInternetTheNoInternetMessageShows() throws Exception {
        HomeActivity home = HomeScreens.openHome();
        HomeScreens.tap(home, "Go to dish");
        // The probe is made unreachable after the dish screen is open, so only the level tap meets
        // the offline case.
        AppRunner.probeUnreachable();

        HomeScreens.tap(home, "Boiling Pasta");

        // Offline, the tap starts nothing at all, not even the loader.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's tvDescription carries the string resource itself, so the check doesn't
        // depend on its wording.
        assertEquals(home.getString(R.string.trouble_loading_dish),
                ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
    }
}
