/*
 * Covers deleting the seeded account after re-authenticating through the sheet's Google button.
 * The Google picker is started for a result. The test supplies that result itself, with the
 * signed-in user's address, and then checks that deletion, sign-out and the move to the welcome
 * screen follow.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J47 with Google: the re-authentication sheet's Google button, then the account is deleted. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeleteGoogleTest {

    @Test
    public void deleteAfterReauthenticationWithGoogle() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        settings.btnDeleteAcc.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDeleteAcc).performClick();
        AppRunner.settle();

        // The Google account picked is the signed-in user's own address.
        settings.btnGoogleLogin.performClick();
        // The Google button starts the picker for a result, so it is read from the for-result
        // queue.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clearing here leaves the welcome screen as the next recorded start after the result is
        // handled.
        shadowOf(home).clearNextStartedActivities();
        // The result carries the same address as the signed-in account, which is the case where
        // re-authentication goes ahead.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("email", "cook@example.com"));
        AppRunner.settle();

        assertEquals(home.getString(R.string.account_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, methods("cook@example.com"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The count is 1 while the account exists and 0 once it is deleted; the task's result is read
     * without waiting.
     */
    private static int methods(String email) {
        return ((SignInMethodQueryResult) FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).getResult()).getSignInMethods().size();
    }
}
