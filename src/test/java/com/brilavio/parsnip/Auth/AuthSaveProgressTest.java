/*
 * Takes a guest from Home's save-progress card to the sign-up chooser, then through Google
 * sign-in, with a faked activity result standing in for the account picker's answer.
 * pickGoogleAccount is the shared step; each test then follows started screens to Home. A new
 * Google account keeps the guest's uid and writes its name and email into that uid's Users
 * document. An account that already exists prompts first; on yes, the current user becomes the
 * seeded account.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J6: a guest saves progress with Google, as a new Google account or by switching to an existing one. */
@RunWith(RobolectricTestRunner.class)
public class AuthSaveProgressTest {

    /**
     * Clicks the Google button, takes the intent it started for a result and answers it with
     * RESULT_OK plus email and displayName extras; settle runs whatever work that result triggers.
     */
    private static void pickGoogleAccount(SignUpActivity signUp, String email, String name) {
        signUp.btnGoogleLogin.performClick();
        Intent picker = shadowOf(signUp).getNextStartedActivityForResult().intent;
        shadowOf(signUp).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("displayName", name));
        AppRunner.settle();
    }

    @Test
    public void newGoogleAccountIsLinkedToTheGuest() throws Exception {
        Activity home = AuthSteps.guestAtHome();
        // Captured before sign-up, so the test can tell a link (same uid) from a switch (different
        // uid).
        String guestUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SignUpActivity signUp = AuthSteps.saveProgress(home);

        pickGoogleAccount(signUp, "new.cook@example.com", "New Cook");
        assertNotNull(AuthSteps.openUntil(signUp, HomeActivity.class));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The uid is unchanged, so the Google account was attached to the guest rather than
        // creating a new user.
        assertEquals(guestUid, user.getUid());
        assertEquals("new.cook@example.com", user.getEmail());
        assertEquals("New Cook", AuthSteps.userDoc(guestUid).getString("name"));
        assertEquals("new.cook@example.com", AuthSteps.userDoc(guestUid).getString("email"));
    }

    @Test
    public void existingGoogleAccountAsksThenSwitchesToIt() throws Exception {
        Activity home = AuthSteps.guestAtHome();
        SignUpActivity signUp = AuthSteps.saveProgress(home);

        pickGoogleAccount(signUp, "chef.google@example.com", "Chef Google");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Accepts the prompt; the uid checks below show the session moved to the existing account.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(AuthSteps.openUntil(signUp, HomeActivity.class));
        assertEquals("seedGoogle1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Both the Firebase user and the app's ParsnipUser must carry the seeded id.
        assertEquals("seedGoogle1", AuthSteps.user().getUserId());
    }
}
