package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.ProfileFragment;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** J41 for a guest: the profile tutorial, then the save-progress banner that leads to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ProfileGuestTest {

    @Test
    public void guestSeesTutorialThenSaveProgressBanner() throws Exception {
        HomeActivity home = ProfileScreens.profile(ProfileScreens.guest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ProfileFragment profile = ProfileScreens.profileFragment(home);

        assertEquals("Parsnip user", ((TextView) home.findViewById(R.id.tvProfileName)).getText().toString());
        // The tutorial step shows its description only, hides the banner and is stored as seen.
        assertEquals(View.VISIBLE, profile.layoutTutorialView.getVisibility());
        assertTrue(AppRunner.visibleTexts(home).contains(home.getString(R.string.tutorial_description_5)));
        assertEquals(View.GONE, profile.frmSaveProgress.getVisibility());
        assertEquals(Boolean.TRUE, ((Map<?, ?>) ProfileScreens.userDoc(ProfileScreens.guestUid).get("tutorial")).get("stepFive"));

        // "Not now" goes home; the banner is back a second later.
        profile.layoutTutorialView.findViewById(R.id.btnNotNow).performClick();
        AppRunner.settle();
        assertFalse(home.fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT).isHidden());
        assertEquals(View.GONE, profile.layoutTutorialView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, profile.frmSaveProgress.getVisibility());

        // Back on the profile the banner stays, and "Save progress" opens sign-up (not from the tutorial).
        ProfileScreens.profile(home);
        profile = ProfileScreens.profileFragment(home);
        assertEquals(View.VISIBLE, profile.frmSaveProgress.getVisibility());
        assertEquals(View.GONE, profile.layoutTutorialView.getVisibility());
        shadowOf(home).clearNextStartedActivities();
        profile.getView().findViewById(R.id.btnSaveProgress).performClick();
        Intent signUp = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertFalse(signUp.getBooleanExtra("MAIN_ACTIVITY", true));
    }
}
