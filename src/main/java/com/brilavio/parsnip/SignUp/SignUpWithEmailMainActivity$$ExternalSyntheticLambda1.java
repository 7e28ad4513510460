/*
 * Handles the result of the lookup of sign-in methods that Continue starts for the typed email,
 * and picks one of three outcomes from that list. An unused email is linked to the current
 * signed-in user as an email/password credential. An email already used with Google sign-in, or
 * with any other provider, gets a dialog offering to switch to that account. Link and login
 * results go to SignUpWithEmailMainActivity$$ExternalSyntheticLambda3, whose action id selects the
 * handler, and a failed lookup re-enables Continue.
 */
package com.brilavio.parsnip.SignUp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.brilavio.parsnip.Home.HomeActivity$$ExternalSyntheticLambda6;
import com.brilavio.parsnip.Misc.CancelDialogClickListener;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

public final class SignUpWithEmailMainActivity$$ExternalSyntheticLambda1 implements OnCompleteListener {
    public final SignUpWithEmailMainActivity activity;
    /**
     * Email/password credential built from the same email and password; it is used only when the
     * email has no sign-in methods yet.
     */
    public final AuthCredential authCredential;
    public final String email;
    /**
     * Kept so the switch-accounts path can log in with the typed password instead of linking a new
     * credential.
     */
    public final String password;

    public SignUpWithEmailMainActivity$$ExternalSyntheticLambda1(SignUpWithEmailMainActivity activity, AuthCredential authCredential, String email, String password) {
        this.activity = activity;
        this.authCredential = authCredential;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onComplete(Task task) {
        SignUpWithEmailMainActivity emailActivity = this.activity;
        if (task.isSuccessful()) {
            // A null methods list matches no branch, so no dialog is shown and Continue stays
            // disabled from the click.
            if (((SignInMethodQueryResult) task.getResult()).getSignInMethods() != null) {
                // Zero methods means no account uses this email, so it can be attached to the
                // current user; if signedInUser is null nothing happens here either.
                if (((SignInMethodQueryResult) task.getResult()).getSignInMethods().size() == 0) {
                    if (OkHttpCall$1.getInstance().signedInUser != null) {
                        FirebaseUser firebaseUser = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
                        // The listener is not scoped to the activity, so the result still arrives
                        // if the activity stops meanwhile.
                        firebaseUser.linkWithCredential(authCredential).addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(emailActivity, 0));
                    }
                } else if (((SignInMethodQueryResult) task.getResult()).getSignInMethods().contains("google.com")) {
                    // The list holds the Google provider id, so the account exists under Google
                    // sign-in; Yes hands off to HomeActivity$$ExternalSyntheticLambda6 with id 1.
                    AlertDialog.Builder builder = new AlertDialog.Builder(emailActivity);
                    builder.setCancelable(true);
                    builder.setTitle("Parsnip");
                    builder.setMessage("An account with the email address you're trying to sign up with, already exists in our database but with different provider.\nAre you sure you want to switch accounts? If so, select the same email address in the following screen.");
                    builder.setPositiveButton("Yes", new HomeActivity$$ExternalSyntheticLambda6(emailActivity, 1));
                    builder.setNegativeButton("No", new CancelDialogClickListener());
                    builder.setIcon(R.drawable.ic_baseline_warning_24);
                    AlertDialog alertDialog = builder.create();
                    // Showing a dialog on a finishing or destroyed activity can throw a window
                    // token error, so it is skipped then and Continue stays disabled.
                    if (!emailActivity.isFinishing() && !emailActivity.isDestroyed()) {
                        alertDialog.show();
                        // Cancelling with back or an outside tap re-enables Continue so the user
                        // can edit the form and retry.
                        alertDialog.setOnCancelListener(dialogInterface -> emailActivity.enableContinueButton(true));
                        // AlertDialog.getButton returns the buttons only after show(), which is
                        // why the colours are set here rather than on the builder.
                        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        positiveButton.setTextColor(ContextCompat.getColor(emailActivity, R.color.blue));
                        negativeButton.setTextColor(ContextCompat.getColor(emailActivity, R.color.blue));
                    }
                } else {
                    // Any other provider means an account exists that is not a Google one; Yes
                    // switches to it by logging in with the typed credentials.
                    AlertDialog.Builder builder = new AlertDialog.Builder(emailActivity);
                    builder.setCancelable(true);
                    builder.setTitle(emailActivity.getString(R.string.app_name));
                    builder.setMessage(R.string.email_user_exist_prompt);
                    builder.setPositiveButton("Yes", (dialogInterface, which) -> {
                        // Set before the login so that updateUI takes the existing-user path
                        // (store uid, mark tutorial completed) instead of saving the linked
                        // profile.
                        emailActivity.isAlreadyUser = true;
                        // Action id 4 has no case of its own, so this login result lands in the
                        // default branch of Lambda3.
                        OkHttpCall$1.getInstance().loginWithEmailAndPassword(emailActivity, email, password)
                                .addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(emailActivity, 4));
                    });
                    builder.setNegativeButton("No", new CancelDialogClickListener());
                    builder.setIcon(R.drawable.ic_baseline_warning_24);
                    AlertDialog alertDialog = builder.create();
                    if (!emailActivity.isFinishing() && !emailActivity.isDestroyed()) {
                        alertDialog.show();
                        alertDialog.setOnCancelListener(dialogInterface -> emailActivity.enableContinueButton(true));
                        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        positiveButton.setTextColor(ContextCompat.getColor(emailActivity, R.color.blue));
                        negativeButton.setTextColor(ContextCompat.getColor(emailActivity, R.color.blue));
                    }
                }
            }
        } else {
            // A failed lookup says so and keeps the screen, with Continue enabled to try again.
            Dialog dialog = emailActivity.dialog;
            if (dialog != null) {
                dialog.cancel();
            }
            Toast.makeText(emailActivity, emailActivity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
            emailActivity.enableContinueButton(true);
        }
    }
}
