/*
 * Signs an account user out from the settings screen and then checks the stored user document,
 * FirebaseAuth, the singletons reached through OkHttpCall$1 and Request, and the next started
 * activity, after AppRunner.settle has run.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.auth.FirebaseAuth;

import okhttp3.Request;
import retrofit2.OkHttpCall$1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J46 for the account: sign out clears the push token, signs out and goes back to Welcome. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSignOutTest {

    @Test
    public void signOutClearsTokenAndReturnsToWelcome() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);

        // For an account, btnReset is the sign-out control; checking the prompt's message tells it
        // apart from the guest's reset prompt.
        settings.btnReset.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.sign_out_prompt), shadowOf(prompt).getMessage().toString());
        // Cleared before the confirming click so the Welcome check reads the intent that this
        // sign-out starts.
        shadowOf(home).clearNextStartedActivities();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();

        // containsKey plus a null value means fcmToken was written as null rather than removed,
        // and the name check shows the rest of the document is kept.
        assertTrue(ProfileScreens.userDoc("seedUser1").containsKey("fcmToken"));
        assertNull(ProfileScreens.userDoc("seedUser1").get("fcmToken"));
        assertEquals("Sam Cook", ProfileScreens.userDoc("seedUser1").get("name"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(OkHttpCall$1.getInstance().signedInUser);
        assertEquals("", Request.getInstance().getUser().getUserId());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
