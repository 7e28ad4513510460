/*
 * Drives the email sign-up screen: three text watchers keep Continue enabled only while the form
 * is complete, and Continue validates the email and starts a Firebase lookup of the providers
 * already using it. The lookup result is handled in
 * SignUpWithEmailMainActivity$$ExternalSyntheticLambda1 and each later task in
 * SignUpWithEmailMainActivity$$ExternalSyntheticLambda3, and both call back into
 * enableContinueButton, updateUI and the public fields here. updateUI is the join point: a
 * non-null user starts the progress dialog and profile save, while null signs out and closes the
 * screen. The ON_TUTORIAL flag received at start is passed on when the screen returns to
 * SignUpActivity or restarts through the splash screen.
 */
package com.brilavio.parsnip.SignUp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Misc.CancelDialogClickListener;
import com.brilavio.parsnip.R;

import okhttp3.Request;
import okhttp3.internal.Util$$ExternalSyntheticLambda1;

import retrofit2.OkHttpCall$1;

/**
 * Email sign-up screen. Continue links an email/password credential to the FirebaseUser held in
 * OkHttpCall$1.getInstance().signedInUser. If the email is already registered, it offers to switch to
 * that account instead.
 */
public class SignUpWithEmailMainActivity extends AppCompatActivity {

    /**
     * Progress dialog created by updateUI; the back handler and the completion handlers cancel it
     * through this field, and it stays null until updateUI first receives a user.
     */
    public AlertDialog dialog;

    public ActivityResultLauncher<Intent> googleSignInActivityResultLauncher;
    public GoogleSignInClient googleSignInClient;

    public AppCompatEditText txtName, txtEmail,
            txtPassword;
    public AppCompatButton btnContinue;

    /**
     * Set only when the user confirms switching to an existing email account; updateUI reads it to
     * choose between marking the tutorial completed and saving the linked profile.
     */
    public boolean isAlreadyUser = false;
    /**
     * Defaults to false when the starting intent has no ON_TUTORIAL extra.
     */
    public boolean isOnTutorial = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up_with_email_main);

        AppCompatImageView imgBack = findViewById(R.id.imgBack);

        LinearLayoutCompat linearPrivacy = findViewById(R.id.linearPrivacy);

        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txtPassword = findViewById(R.id.txtPassWord);

        btnContinue = findViewById(R.id.btnEmailLogin);
        // Starts disabled because all three fields start empty; the watchers below decide after
        // each edit.
        enableContinueButton(false);

        ActivityResultContracts.StartActivityForResult activityResultContract =
                new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is registered in onCreate.
        googleSignInActivityResultLauncher = registerForActivityResult(activityResultContract,
                new Util$$ExternalSyntheticLambda1(this));
        // Both Google sign-outs below use this client.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build());

        // getExtras is non-null once hasExtra is true, so the unboxed read cannot hit a missing
        // bundle.
        if (getIntent().hasExtra("ON_TUTORIAL"))
            isOnTutorial = getIntent().getExtras().getBoolean("ON_TUTORIAL");

        imgBack.setOnClickListener(view -> {
            // CLEAR_TOP returns to an existing SignUpActivity instead of stacking a new one, and
            // the tutorial flag goes back with it.
            startActivity(new Intent(SignUpWithEmailMainActivity.this, SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ON_TUTORIAL", isOnTutorial));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        });

        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtName.getText() == null || txtName.getText().toString().length() <= 0) {
                    enableContinueButton(false);
                    return;
                }

                if (txtEmail.getText() == null || txtEmail.getText().toString().length() <= 0) {
                    enableContinueButton(false);
                    return;
                }

                enableContinueButton(txtPassword.getText() != null && txtPassword.getText().toString().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtEmail.getText() == null || txtEmail.getText().toString().length() <= 0) {
                    enableContinueButton(false);
                    return;
                }

                if (txtName.getText() == null || txtName.getText().toString().length() <= 0) {
                    enableContinueButton(false);
                    return;
                }

                enableContinueButton(txtPassword.getText() != null && txtPassword.getText().toString().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule with the password checked first: fewer than 6 characters disables
                // Continue whatever the other fields hold.
                if (txtPassword.getText() == null || txtPassword.getText().toString().length() < 6) {
                    enableContinueButton(false);
                    return;
                }

                if (txtEmail.getText() == null || txtEmail.getText().toString().length() <= 0) {
                    enableContinueButton(false);
                    return;
                }

                enableContinueButton(txtName.getText() != null && txtName.getText().toString().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnContinue.setOnClickListener(view -> {
            // Disabled at once so repeated taps cannot start a second lookup; the failure and
            // dialog-cancel paths turn it back on.
            enableContinueButton(false);

            String email = null;
            if (txtEmail.getText() != null)
                email = txtEmail.getText().toString().trim();

            String password = null;
            if (txtPassword.getText() != null)
                password = txtPassword.getText().toString();

            if (email == null || email.isEmpty() ||
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() || password == null || password.isEmpty()) {

                // A pattern mismatch marks the email field with an error; otherwise the problem is
                // the password and only a toast is shown.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    txtEmail.requestFocus();
                    txtEmail.setError(getString(R.string.email_not_valid));
                } else {
                    Toast.makeText(SignUpWithEmailMainActivity.this, R.string.please_enter_valid_email, Toast.LENGTH_SHORT).show();
                }

                return;
            }

            // Built now but used only if the lookup finds no existing provider for this email.
            AuthCredential authCredential = EmailAuthProvider.getCredential(email, password);

            OkHttpCall$1.getInstance();
            // Check which providers already use this email before linking it
            FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
                    .addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda1(this, authCredential, email, password));
        });

        linearPrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.privacy_policy_link)));
            try {
                // With no app able to open the link, the exception is swallowed and the tap does
                // nothing.
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        });

    }

    /**
     * Asks before switching to an existing Google account, warning that current progress will be
     * lost; Yes hands the account to SignUpActivity$$ExternalSyntheticLambda2 with id 1.
     */
    public final void displayGoogleUserExistMsg(GoogleSignInAccount account) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Parsnip");
        builder.setMessage("You are trying to log in to an existing account and your current progress will be lost.\n" +
                "Are you sure you want to switch accounts?");
        builder.setPositiveButton("Yes", new SignUpActivity$$ExternalSyntheticLambda2(this, account, 1));
        builder.setNegativeButton("No", new CancelDialogClickListener());
        builder.setIcon(R.drawable.ic_baseline_warning_24);
        AlertDialog alertDialog = builder.create();
        if (!isFinishing() && !isDestroyed()) {
            alertDialog.show();
            alertDialog.setOnCancelListener(dialogInterface -> {
                // Cancelling drops any Google sign-in left from choosing the account, then
                // re-enables Continue.
                if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                    googleSignInClient.signOut();
                }
                enableContinueButton(true);
            });
            TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
            negativeButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
        }
    }

    /**
     * Changes the look along with the enabled state: enabled clears the tint back to the button's
     * own background with white text, disabled applies a light grey tint with grey text.
     */
    public final void enableContinueButton(boolean enable) {
        if (enable) {
            btnContinue.setEnabled(true);
            btnContinue.setBackgroundTintList(null);
            btnContinue.setTextColor(getColor(R.color.white));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setBackgroundTintList(getColorStateList(R.color.light_grey));
            btnContinue.setTextColor(getColor(R.color.disabled_grey));
        }
    }

    @Override
    public final void onBackPressed() {
        // Same navigation as the back arrow, plus cancelling any progress dialog so it is not left
        // attached to the finishing activity.
        startActivity(new Intent(SignUpWithEmailMainActivity.this, SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ON_TUTORIAL", isOnTutorial));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        if (dialog != null)
            dialog.cancel();
        finish();
    }

    /**
     * A non-null user shows a progress dialog and saves profile data, and that task then restarts
     * the app through Lambda3; null undoes the sign-in and closes the screen.
     */
    public final void updateUI(FirebaseUser user) {
        if (user != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SignUpWithEmailMainActivity.this);
            // Not cancelable, so the user cannot dismiss it while the save runs; Lambda3 ids 1 and
            // 2 cancel it.
            builder.setCancelable(false);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.login_progress_view, null);
            builder.setView(dialogView);
            dialog = builder.create();

            // A transparent window background leaves only the inflated progress layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }

            // Existing account: records the signed-in uid on the stored ParsnipUser, then marks
            // the tutorial completed and finishes in Lambda3 id 1.
            if (isAlreadyUser) {
                ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                        .setUserId(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid());
                ((Request) Request.getInstance().method).setTutorialCompleted()
                        .addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(this, 1));
            } else {
                String userName = "";
                // A blank or whitespace-only name is sent as the empty string; otherwise the name
                // is trimmed, so "  Ann " becomes "Ann".
                if (txtName.getText() != null && !txtName.getText().toString().trim().isEmpty())
                    userName = txtName.getText().toString().trim();

                ((Request) Request.getInstance().method).updateLinkedUserData("EMAIL", userName)
                        .addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(this, 2));
            }
        } else {
            if (dialog != null)
                dialog.cancel();
            // Signs out of both Google and the app's own session, so a failed link or login leaves
            // no user signed in.
            if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                googleSignInClient.signOut();
            }
            OkHttpCall$1.getInstance().signOut();
            enableContinueButton(true);
            // Closes this screen after re-enabling Continue; no other activity is started here.
            finish();
        }
    }

}
