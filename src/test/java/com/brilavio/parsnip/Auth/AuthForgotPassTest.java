/*
 * Reaches the forgot-password screen from launch through the login screen and checks both results
 * of the reset button: a sent reset with a return to login, and a rejected address that keeps the
 * screen open.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Login.ForgotPassActivity;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5: forgot password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthForgotPassTest {

    /**
     * Each click only queues the next activity; follow settles the looper and starts it, and the
     * cast fails the test if another screen comes up.
     */
    private static ForgotPassActivity openForgotPass() {
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLogIn).performClick();
        Activity login = AppRunner.follow(welcome);
        login.findViewById(R.id.tvForgotPass).performClick();
        return (ForgotPassActivity) AppRunner.follow(login);
    }

    @Test
    public void validEmailSendsResetAndReturnsToLogin() {
        ForgotPassActivity forgot = openForgotPass();
        // The button stays disabled until an email is typed.
        assertFalse(forgot.btnReset.isEnabled());
        forgot.txtEmail.setText("cook@example.com");
        assertTrue(forgot.btnReset.isEnabled());

        forgot.btnReset.performClick();
        Activity next = AppRunner.follow(forgot);

        assertEquals(forgot.getString(R.string.pass_reset_sent), ShadowToast.getTextOfLatestToast());
        // The sent reset is checked by the address the FirebaseAuth instance recorded.
        assertTrue(FirebaseAuth.getInstance().sentPasswordResetEmails.contains("cook@example.com"));
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void invalidEmailAsksForAValidOne() {
        ForgotPassActivity forgot = openForgotPass();
        forgot.txtEmail.setText("not-an-email");
        forgot.btnReset.performClick();
        // settle, not follow: no activity should start here.
        AppRunner.settle();

        assertEquals(forgot.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
        assertTrue(forgot.btnReset.isEnabled());
    }
}
