package com.brilavio.parsnip.OnBoarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda5;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

public class SplashLoadingHomeActivity extends AppCompatActivity {

    public String selectedDish = "";

    /**
     * Back is ignored so the user stays here until a step below routes them on.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_loading_home);

        // Removed once read so later reads of this intent miss it; without the extra, an empty
        // dish is sent.
        if (getIntent().hasExtra("SELECTED_DISH")) {
            selectedDish = getIntent().getStringExtra("SELECTED_DISH");
            getIntent().removeExtra("SELECTED_DISH");
        }

        // Check that they are logged in still. The listener (the default branch of
        // GameActivity$$ExternalSyntheticLambda5) loads the app data, then saves the onboarding
        // choices and opens home; it is not activity-scoped, so it still runs if the activity
        // stops before sign-in finishes.
        ((FirebaseAuth) OkHttpCall$1.getInstance().firebaseAuth).signInAnonymously()
                .addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(this, 1));

    }

    /**
     * Used by every failure path; CLEAR_TOP finishes anything above an existing WelcomeActivity,
     * and this screen is finished either way.
     */
    public void loadWelcomeActivity() {
        Intent welcome = new Intent(this, WelcomeActivity.class);
        welcome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(welcome);
        finish();
    }
}
