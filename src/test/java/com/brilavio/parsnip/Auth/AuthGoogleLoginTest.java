/*
 * Logs in with Google from the login screen and checks the user the app ends up with at Home: a
 * seeded account keeps its stored document, while a new account gets its first-login fields
 * written. Each test feeds the sign-in result straight to the login activity and signs out
 * afterwards.
 */
package com.brilavio.parsnip.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.OkHttpCall$1;

/** J4: log in with Google through the sign-in result, for the seeded account and a new one. */
@RunWith(RobolectricTestRunner.class)
public class AuthGoogleLoginTest {
    /**
     * Signing out through the shared auth session keeps one test's user from still being signed in
     * when the next test starts.
     */
    @After
    public void signOut() {
        OkHttpCall$1.getInstance().signOut();
    }

    @Test
    public void googleAccountLogsInAndHomeOpens() throws Exception {
        logInWithGoogle(new Intent().putExtra("email", "chef.google@example.com"));

        ParsnipUser user = AuthSteps.user();
        assertEquals("seedGoogle1", user.getUserId());
        assertEquals("dishStirFry", user.getTargetDish().getId());
        // The seeded createdAt must still hold after the login, so logging in leaves an existing
        // user's document as it was.
        assertEquals(1700000000000L, AuthSteps.userDoc("seedGoogle1").getLong("createdAt").longValue());
    }

    @Test
    public void newGoogleAccountGetsItsFirstLogInFields() throws Exception {
        logInWithGoogle(new Intent().putExtra("email", "ines.moreau@gmail.test").putExtra("displayName", "Ines Moreau"));

        String uid = AuthSteps.user().getUserId();
        DocumentSnapshot document = AuthSteps.userDoc(uid);
        // The new user's document is stored under the signed-in uid and carries that uid as its
        // userId.
        assertEquals(uid, document.getString("userId"));
        assertNotNull(document.getLong("createdAt"));
        assertNotNull(document.get("receiveEmails"));
        assertEquals("ines.moreau@gmail.test", document.getString("email"));
    }

    /** Welcome → Log in → "Continue with Google", answered with the picked account, to Home. */
    private static void logInWithGoogle(Intent account) throws Exception {
        // Points the connectivity probe at a listening socket so the app sees a reachable network.
        AppRunner.probeReachable();
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLogIn).performClick();
        LoginActivity login = (LoginActivity) AppRunner.follow(welcome);

        login.btnGoogleLogin.performClick();
        // The Google picker is the activity started for a result; answering it with RESULT_OK and
        // the given intent delivers that intent as the picked account.
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, account);

        assertNotNull(AuthSteps.openUntil(login, HomeActivity.class));
    }
}
