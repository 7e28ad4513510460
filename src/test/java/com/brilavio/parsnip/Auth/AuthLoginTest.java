/*
 * Drives the email login screen, reached from Welcome's log-in button, under Robolectric.
 * openLogin launches the app and follows the activity it starts. logIn types the credentials,
 * clicks and lets pending work settle. dialogMessage reads the latest alert's text. Each test sets
 * the reachability probe through AppRunner before it opens the screen. One test walks the login
 * button's enabled state and follows the started screens to Home; the others check the dialog each
 * failure shows and that login stays open.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J3: log in with email from Welcome; the error paths the login result checks. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginTest {

    /**
     * JUnit runs this after each test, pass or fail, so the next test does not start from the
     * state this one left.
     */
    @After
    public void signOut() {
        OkHttpCall$1.getInstance().signOut();
    }

    /**
     * Launches the app's first screen, taps its log-in button and builds the activity that tap
     * started; the cast fails with ClassCastException if that activity is not LoginActivity.
     */
    private static LoginActivity openLogin() {
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLogIn).performClick();
        return (LoginActivity) AppRunner.follow(welcome);
    }

    /**
     * Both fields are set before the click because the button only enables for acceptable input,
     * as the first test shows; settle lets the login result and any dialog appear before the
     * caller asserts.
     */
    private static void logIn(LoginActivity login, String email, String password) {
        login.txtEmail.setText(email);
        login.txtPassword.setText(password);
        login.btnEmailLogin.performClick();
        AppRunner.settle();
    }

    /**
     * Fails the test unless the most recent AlertDialog is still showing; String.valueOf turns the
     * CharSequence message into a String so assertEquals compares text rather than object types.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void seededAccountLogsInAndHomeOpensWithItsData() throws Exception {
        AppRunner.probeReachable();
        LoginActivity login = openLogin();
        assertFalse(login.btnEmailLogin.isEnabled());
        login.txtEmail.setText("cook@example.com");
        // A five-character password keeps the button disabled and the nine-character one below
        // enables it, with the email unchanged between the two checks.
        login.txtPassword.setText("secre");
        assertFalse(login.btnEmailLogin.isEnabled());
        login.txtPassword.setText("secret123");
        assertTrue(login.btnEmailLogin.isEnabled());

        // No settle is needed here: openUntil settles repeatedly while it waits for each started
        // activity.
        login.btnEmailLogin.performClick();

        // openUntil follows each started screen until HomeActivity opens, and yields null if none
        // does.
        assertNotNull(AuthSteps.openUntil(login, HomeActivity.class));
        ParsnipUser user = AuthSteps.user();
        // The seeded account's id and target dish show that this user's own data was loaded.
        assertEquals("seedUser1", user.getUserId());
        assertEquals("dishPasta", user.getTargetDish().getId());
    }

    @Test
    public void wrongPasswordShowsItsDialog() throws Exception {
        AppRunner.probeReachable();
        LoginActivity login = openLogin();
        logIn(login, "cook@example.com", "wrongpass");
        // The expected text comes from the string resource, so a change of wording there does not
        // break the test.
        assertEquals(login.getString(R.string.wrong_password), dialogMessage());
        // Login stays open after the failure, so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void unknownEmailShowsItsDialog() throws Exception {
        AppRunner.probeReachable();
        LoginActivity login = openLogin();
        logIn(login, "nobody@example.com", "secret123");
        assertEquals(login.getString(R.string.invalid_user), dialogMessage());
    }

    @Test
    public void noConnectionShowsNoInternetLayout() throws Exception {
        // With the probe unreachable, the failure shows a dialog with its own layout, so the text
        // is read from its tvDescription view rather than from an alert message.
        AppRunner.probeUnreachable();
        LoginActivity login = openLogin();
        logIn(login, "cook@example.com", "secret123");
        // getLatestDialog returns the latest dialog of any kind; the cast still requires it to be
        // an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView description = dialog.findViewById(R.id.tvDescription);
        assertEquals(login.getString(R.string.no_internet_warning_msg), description.getText().toString());
        assertFalse(login.isFinishing());
    }
}
