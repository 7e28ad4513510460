/*
 * Covers deleting the seeded email account from settings. Deletion goes through a confirm dialog
 * and then a re-authentication bottom sheet. A wrong password must leave the account intact; the
 * correct one deletes it, signs out, clears stored session data and moves to the welcome screen.
 * Whether the account exists is checked by counting its sign-in methods.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;

import retrofit2.OkHttpCall$1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J47: the account is deleted only after signing in again with its email and password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeleteAccountTest {

    @Test
    public void deleteAfterReauthenticationWithEmail() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);

        settings.btnDeleteAcc.performClick();
        // The dialog's own delete button opens the re-authentication sheet rather than deleting
        // right away.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDeleteAcc).performClick();
        AppRunner.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, settings.sheetBehaviorDeleteAcc.getState());

        // A wrong password deletes nothing.
        settings.txtEmail.setText("cook@example.com");
        settings.txtPassword.setText("wrongpass");
        settings.btnEmailLogin.performClick();
        AppRunner.settle();
        assertEquals(home.getString(R.string.error_occurred_try_again), ShadowToast.getTextOfLatestToast());
        // One sign-in method still listed means the account survived the failed attempt.
        assertEquals(1, methods("cook@example.com"));

        settings.txtPassword.setText("secret123");
        // With email and password both filled, the login button is enabled.
        assertTrue(settings.btnEmailLogin.isEnabled());
        shadowOf(home).clearNextStartedActivities();
        settings.btnEmailLogin.performClick();
        AppRunner.settle();

        assertEquals(home.getString(R.string.account_delete_success), ShadowToast.getTextOfLatestToast());
        // No sign-in methods left for the address means the auth account was removed.
        assertEquals(0, methods("cook@example.com"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The signedInUser field of the singleton is cleared as well as the auth session.
        assertNull(OkHttpCall$1.getInstance().signedInUser);
        // The fcmToken field no longer holds a value in the user document.
        assertNull(ProfileScreens.userDoc("seedUser1").get("fcmToken"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * Reads the task result directly, so the query must already be complete; the size is 1 while
     * the email account exists and 0 after deletion.
     */
    private static int methods(String email) {
        return ((SignInMethodQueryResult) FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).getResult()).getSignInMethods().size();
    }
}
