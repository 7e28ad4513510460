/*
 * Sign-up screen offering Google sign-in, a path to email sign-up and a privacy link. The Google
 * button launches the sign-in intent through a result launcher, and the completion listeners then
 * set signedInUser on OkHttpCall$1's instance and call updateUI. updateUI either saves the user
 * data and restarts at SplashMainLoadingActivity, or signs out and closes. The dialog field is
 * shared with those listeners, which cancel it before leaving. isOnTutorial travels with each
 * Intent to the next screen.
 */
package com.brilavio.parsnip.SignUp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

public class SignUpActivity extends AppCompatActivity {
    public ActivityResultLauncher<Intent> googleSignActivityResultLauncher;
    public GoogleSignInClient googleSignInClient;
    /**
     * True when signing in to an existing account. updateUI then sets the user id and marks the
     * tutorial done instead of writing new linked-user data.
     */
    public boolean isAlreadyUser = false;
    /**
     * Progress dialog created by updateUI. It stays null until then, which is why every cancel is
     * guarded.
     */
    public AlertDialog dialog;
    /**
     * Read from the ON_TUTORIAL extra in onCreate and forwarded unchanged to the email screen and
     * the loading screen.
     */
    public boolean isOnTutorial = false;
    public AppCompatButton btnGoogleLogin;

    @Override
    public final void onBackPressed() {
        // Cancelled first so the dialog window does not outlive the finishing activity.
        if (dialog != null)
            dialog.cancel();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        AppCompatImageView btnBack = findViewById(R.id.imgBack);
        btnGoogleLogin = findViewById(R.id.btnGoogleLogIn);
        AppCompatButton btnEmailLogin = findViewById(R.id.btnEmailLogIn);
        LinearLayoutCompat linearPrivacy = findViewById(R.id.linearPrivacy);


        // Determines the mode of opening app for new users i.e from tutorial of normal logging in
        if (getIntent().hasExtra("ON_TUTORIAL")) {
            // getExtras cannot be null here because hasExtra has just found the key.
            isOnTutorial = getIntent().getExtras().getBoolean("ON_TUTORIAL");
        }


        // Setting up google login options
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail();
        builder.zaa.add(GoogleSignInOptions.zaa);
        GoogleSignInOptions gso = builder.build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity starts. The Google button handler below relies on this launcher.
        googleSignActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new Query$$ExternalSyntheticLambda0(this, 29));


        btnBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });


        btnGoogleLogin.setOnClickListener(view -> {
            // Any exception from building or launching the sign-in intent is shown as a toast
            // instead of crashing the screen.
            try {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                googleSignActivityResultLauncher.launch(signInIntent);
            } catch (Exception e) {
                Toast.makeText(SignUpActivity.this, getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
            }
        });


        btnEmailLogin.setOnClickListener(view -> {
            // This screen finishes after starting the email screen, so back does not return here.
            startActivity(new Intent(this, SignUpWithEmailMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("ON_TUTORIAL", isOnTutorial)
            );
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        });

        linearPrivacy.setOnClickListener(v -> {
            // Open the privacy link
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.privacy_policy_link)));
            startActivity(intent);
        });


    }


    /**
     * If OkHttpCall$1.getInstance().signedInUser is set, show a blocking progress dialog, finish the
     * sign-in and restart at the loading screen. Otherwise sign out everywhere, re-enable the
     * Google button and close.
     */
    public final void updateUI() {
        if (OkHttpCall$1.getInstance().signedInUser != null) {

            // disable exit
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Made non-cancellable so back or an outside tap cannot dismiss it while the save
            // runs.
            builder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            builder.setView(inflater.inflate(R.layout.login_progress_view, null));
            dialog = builder.create();
            // Gives the window a transparent background so only the inflated progress layout
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Skipped when the activity is finishing or destroyed, because a dialog cannot be
            // shown on a window that is going away.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }


            // Not creating new user so calling setter right away
            if (isAlreadyUser) {

                ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                        .setUserId(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid());
                ((Request) Request.getInstance().method).setTutorialCompleted().addOnCompleteListener(task1 -> {
                    // Settings are reset before the restart, the same as case 1 of the completion
                    // listener class.
                    Utils.resetUserSettings(this);

                    if (dialog != null) {
                        dialog.cancel();
                    }
                    Intent intent = new Intent(SignUpActivity.this, SplashMainLoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Closes every activity in this task, so back from the loading screen cannot
                    // reach sign-up.
                    finishAffinity();
                });


            } else{
                ((Request) Request.getInstance().method).updateLinkedUserData("GOOGLE", ((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getDisplayName()).addOnCompleteListener(task -> {
                    // Runs whether or not the update succeeded, since the task result is never
                    // checked.
                    if (dialog != null)
                        dialog.cancel();
                    Intent intent = new Intent(SignUpActivity.this, SplashMainLoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ON_TUTORIAL", isOnTutorial);
                    startActivity(intent);
                    finishAffinity();
                });
            }


        } else {
            // No signed-in user: signs out of Google only when a cached account exists, then signs
            // out of the app's own session.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) {
                googleSignInClient.signOut();
            }
            OkHttpCall$1.getInstance().signOut();

            // Lets the user retry the Google sign-in.
            btnGoogleLogin.setEnabled(true);

            if (dialog != null) {
                dialog.cancel();
            }
            finish();
        }
    }
}
