/*
 * Checks Welcome's two buttons in a single pass: each tap is followed into the activity it starts,
 * and back from that screen is followed to the activity it starts, which must be Welcome again.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: Welcome's two buttons open the tutorial and the login screen; back from either returns here. */
@RunWith(RobolectricTestRunner.class)
public class AuthWelcomeTest {
    @Test
    public void buttonsOpenTutorialAndLoginAndBackReturns() {
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLogIn).performClick();
        Activity login = AppRunner.follow(welcome);
        assertTrue(login instanceof LoginActivity);

        login.onBackPressed();
        // welcome is reassigned to the screen that back produced, so the tutorial button is
        // clicked on that instance.
        welcome = AppRunner.follow(login);
        assertTrue(welcome instanceof WelcomeActivity);

        welcome.findViewById(R.id.btnLetsGo).performClick();
        Activity tutorial = AppRunner.follow(welcome);
        assertTrue(tutorial instanceof TutorialActivity);

        tutorial.onBackPressed();
        assertTrue(AppRunner.follow(tutorial) instanceof WelcomeActivity);
    }
}
