package com.brilavio.parsnip.OnBoarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

import okhttp3.Request;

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

        // Check that they are logged in still
        ((FirebaseAuth) OkHttpCall$1.getInstance().val$callback).signInAnonymously()
                .addOnCompleteListener(this, task -> {
                    // This listener is activity-scoped, so it is dropped if the activity stops
                    // before sign-in finishes.
                    if (task.isSuccessful()) {
                        // Update their target dish on the backend
                        ((Request) Request.getInstance().method).updateTargetDish(this, selectedDish)
                                .addOnCompleteListener(new OnboardingStepListener(this, task, 1));
                    } else {
                        // Show error and return them to onboarding
                        Toast.makeText(this, getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                        loadWelcomeActivity();
                    }
                });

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

    /**
     * Read by the decompiled callbacks as a class-initialisation marker; it carries no state.
     */
    public static int $r8$clinit;
}
