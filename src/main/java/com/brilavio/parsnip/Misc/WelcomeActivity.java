/*
 * Entry screen that wipes any previous user state when it is created, then offers two ways
 * forward. It resets stored user settings, removes the listeners on the Request singleton and
 * resets its user. The first button opens TutorialActivity and the second opens LoginActivity with
 * a slide animation. Both buttons close this screen.
 */
package com.brilavio.parsnip.Misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.OnBoarding.TutorialActivity;
import com.brilavio.parsnip.R;

import okhttp3.Request;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The reset runs on every creation, so a return here (OnBoardingActivity's back path
        // starts this activity) drops the earlier user before either button is used.
        Utils.resetUserSettings(WelcomeActivity.this);
        Request.getInstance().removeListeners();
        ((Request) Request.getInstance().method).resetParsnipUser();

        final AppCompatButton btnLetsGo = findViewById(R.id.btnLetsGo);
        final AppCompatButton btnLogIn = findViewById(R.id.btnLogIn);

        btnLetsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button first means a second quick tap cannot start the next screen
                // twice, and finish() takes this screen off the back stack.
                btnLetsGo.setEnabled(false);
                startActivity(
                        new Intent(WelcomeActivity.this, TutorialActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        btnLogIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogIn.setEnabled(false);
                startActivity(
                        new Intent(WelcomeActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // This must follow startActivity so that the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
    }
}
