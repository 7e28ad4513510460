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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: log in with the seeded Google account through the sign-in result. */
@RunWith(RobolectricTestRunner.class)
public class AuthGoogleLoginTest {
    @Test
    public void googleAccountLogsInAndHomeOpens() throws Exception {
        AppRunner.probeReachable();
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLogIn).performClick();
        LoginActivity login = (LoginActivity) AppRunner.follow(welcome);

        login.btnGoogleLogin.performClick();
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("email", "chef.google@example.com"));

        assertNotNull(AuthSteps.openUntil(login, HomeActivity.class));
        ParsnipUser user = AuthSteps.user();
        assertEquals("seedGoogle1", user.getUserId());
        assertEquals("dishStirFry", user.getTargetDish().getId());
    }
}
