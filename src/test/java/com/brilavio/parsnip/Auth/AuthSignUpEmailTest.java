/*
 * Runs the email sign-up form that a guest reaches from Home's save-progress card. openEmailSignUp
 * builds that path, fillIn types the name, email and password and clicks Continue, and answerYes
 * accepts the latest prompt. A fresh email is linked to the guest's uid and stored with its name;
 * a sign-in with the new password then confirms it. An email already used with a password prompts
 * and then logs into that account. One used with Google prompts, opens the picker, then prompts a
 * second time before Home. A malformed email sets an error on its field.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpWithEmailMainActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J7: a guest signs up with email; an email already used with a password or with Google. */
@RunWith(RobolectricTestRunner.class)
public class AuthSignUpEmailTest {

    /**
     * Each call creates a new guest, so every test starts from its own guest.
     */
    private static SignUpWithEmailMainActivity openEmailSignUp() throws Exception {
        Activity signUp = AuthSteps.saveProgress(AuthSteps.guestAtHome());
        signUp.findViewById(R.id.btnEmailLogIn).performClick();
        return (SignUpWithEmailMainActivity) AppRunner.follow(signUp);
    }

    /**
     * All three fields are set before Continue; settle lets the checks against existing accounts
     * finish, so any prompt is showing when the caller looks.
     */
    private static void fillIn(SignUpWithEmailMainActivity screen, String name, String email, String password) {
        screen.txtName.setText(name);
        screen.txtEmail.setText(email);
        screen.txtPassword.setText(password);
        screen.btnContinue.performClick();
        AppRunner.settle();
    }

    /**
     * Fails the test if no prompt is showing, then clicks yes and settles so the next step can
     * run.
     */
    private static void answerYes() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    @Test
    public void newEmailIsLinkedToTheGuestWithItsName() throws Exception {
        SignUpWithEmailMainActivity screen = openEmailSignUp();
        String guestUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Continue starts disabled while the form is empty.
        assertFalse(screen.btnContinue.isEnabled());

        fillIn(screen, "Pat Baker", "pat@example.com", "bread123");
        assertNotNull(AuthSteps.openUntil(screen, HomeActivity.class));
        assertEquals(guestUid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Pat Baker", AuthSteps.userDoc(guestUid).getString("name"));
        assertEquals("pat@example.com", AuthSteps.userDoc(guestUid).getString("email"));
        // The typed password must now sign in, which shows the email credential was attached to
        // the account.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("pat@example.com", "bread123").isSuccessful());
    }

    @Test
    public void emailWithAPasswordAccountAsksThenLogsIntoIt() throws Exception {
        SignUpWithEmailMainActivity screen = openEmailSignUp();
        fillIn(screen, "Sam", "cook@example.com", "secret123");
        // The prompt's text shows which branch ran: the one for an account with a password.
        assertEquals(screen.getString(R.string.email_user_exist_prompt),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        answerYes();
        assertNotNull(AuthSteps.openUntil(screen, HomeActivity.class));
        assertEquals("seedUser1", AuthSteps.user().getUserId());
    }

    @Test
    public void emailWithAGoogleAccountSwitchesThroughGoogle() throws Exception {
        SignUpWithEmailMainActivity screen = openEmailSignUp();
        fillIn(screen, "Chef", "chef.google@example.com", "whatever1");
        // Here the first yes leads to the Google picker rather than to Home.
        answerYes();
        // The faked picker answer carries only the email; a second prompt follows, and it has to
        // be accepted too.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("email", "chef.google@example.com"));
        AppRunner.settle();
        answerYes();
        assertNotNull(AuthSteps.openUntil(screen, HomeActivity.class));
        assertEquals("seedGoogle1", AuthSteps.user().getUserId());
    }

    @Test
    public void invalidEmailMarksTheField() throws Exception {
        SignUpWithEmailMainActivity screen = openEmailSignUp();
        fillIn(screen, "Pat", "pat-at-example", "bread123");

        // The error appears on the email field itself, not in a dialog; "pat-at-example" has no @.
        assertEquals(screen.getString(R.string.email_not_valid), String.valueOf(screen.txtEmail.getError()));
        // The screen stays open, so the email can be corrected.
        assertFalse(screen.isFinishing());
    }
}
