/*
 * Checks the profile tutorial's "Create account" button for a returning guest. ProfileScreens
 * builds the guest and opens the profile tab. Robolectric records the sign-up intent the click
 * starts, and the test inspects its extras. Idling the main looper then lets a delayed step run
 * before the Home tab is checked.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.ProfileFragment;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J41, the profile tutorial's other button: "Create account" opens sign-up as part of the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ProfileGuestSignUpTest {

    @Test
    public void tutorialCreateAccountOpensSignUpFromTheTutorial() throws Exception {
        HomeActivity home = ProfileScreens.profile(ProfileScreens.guest());
        ProfileFragment profile = ProfileScreens.profileFragment(home);
        // Earlier launches are dropped so the next recorded start is the one this click makes.
        shadowOf(home).clearNextStartedActivities();
        profile.layoutTutorialView.findViewById(R.id.btnCreateAcc).performClick();
        Intent signUp = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Both extras default to false, so each passes only if the click set it to true.
        assertTrue(signUp.getBooleanExtra("MAIN_ACTIVITY", false));
        assertTrue(signUp.getBooleanExtra("ON_TUTORIAL", false));
        // 1100 ms is enough for a step the app posts with a delay of about a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The Home parent fragment is shown again, so the tutorial led back to Home.
        assertFalse(home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT).isHidden());
    }
}
