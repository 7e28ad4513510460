/*
 * Runs the login screen. onCreate binds the views and builds a Google sign-in client. It registers
 * the launcher whose result goes to Query$$ExternalSyntheticLambda0 with id 27, and wires the
 * click handlers and text watchers, each told apart by an id. The fields are public because those
 * handler classes read and change them directly. The dialog field is shared: showProgressIndicator
 * creates it, and openHomeActivity and the LoginActivity$3 paths cancel it.
 */
package com.brilavio.parsnip.Login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeFinal"})
public class LoginActivity extends AppCompatActivity {

    // fields

    public AppCompatImageView imgBack;
    public AppCompatButton btnGoogleLogin, btnEmailLogin;
    public AppCompatEditText txtEmail, txtPassword;
    // Null until showProgressIndicator runs, and each call replaces it. Every cancel path checks
    // for null first.
    public AlertDialog dialog;
    public GoogleSignInClient googleSignInClient;
    public ActivityResultLauncher googleSignActivityResultLauncher;

    // methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        imgBack = findViewById(R.id.imgBack);
        btnGoogleLogin = findViewById(R.id.btnGoogleLogIn);
        LinearLayoutCompat linearPrivacy = findViewById(R.id.linearPrivacy);

        txtEmail = findViewById(R.id.txtEmail);
        txtPassword = findViewById(R.id.txtPassWord);
        btnEmailLogin = findViewById(R.id.btnEmailLogin);
        AppCompatTextView tvGetStarted = findViewById(R.id.tvGetStarted), tvForgotPass = findViewById(R.id.tvForgotPass);

        // Asks for an ID token issued for the web client id, plus the email address.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build());
        // AndroidX requires registerForActivityResult before the activity is started, so it is
        // done here and not in the click handler.
        googleSignActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new Query$$ExternalSyntheticLambda0(this, 27));

        // the second argument selects which handler runs
        imgBack.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 0));

        btnGoogleLogin.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 1));

        txtEmail.addTextChangedListener(new LoginActivity$1(this, 0));

        txtPassword.addTextChangedListener(new LoginActivity$1(this, 1));

        tvForgotPass.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 2));

        btnEmailLogin.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 3));

        tvGetStarted.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 4));

        linearPrivacy.setOnClickListener(new LoginActivity$$ExternalSyntheticLambda0(this, 5));
    }

    // Changes the enabled state and the look together. Enabling clears the tint so the default
    // background shows; disabling uses a light grey tint and grey text.
    public final void enableContinueButton(boolean enable) {
        if (enable) {
            btnEmailLogin.setEnabled(true);
            btnEmailLogin.setBackgroundTintList(null);
            btnEmailLogin.setTextColor(getColor(R.color.white));
        } else {
            btnEmailLogin.setEnabled(false);
            btnEmailLogin.setBackgroundTintList(getColorStateList(R.color.light_grey));
            btnEmailLogin.setTextColor(getColor(R.color.disabled_grey));
        }
    }

    // Builds a new dialog on each call that cannot be cancelled by the user. A transparent window
    // background leaves only the inflated layout visible.
    public final void showProgressIndicator() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LoginActivity.this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(LayoutInflater.from(LoginActivity.this).inflate(R.layout.login_progress_view, null));
        dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Showing a dialog on a finishing or destroyed activity fails, so it is skipped then. The
        // dialog is still stored, so a later cancel on it is harmless.
        if (!LoginActivity.this.isFinishing() && !LoginActivity.this.isDestroyed()) {
            dialog.show();
        }
    }

    // Closes the progress dialog and moves on to the home screen.
    public static void openHomeActivity(LoginActivity activity) {
        Intent intent = new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Dialog dialog = activity.dialog;
        if (dialog != null) {
            // Cancels the dialog before finish, so the dialog's window does not outlive the
            // activity.
            dialog.cancel();
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling finishes this activity. The welcome screen then opens with the
        // same slide used by the back image.
        super.onBackPressed();
        startActivity(new Intent(LoginActivity.this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

}
