/*
 * Handles every click on the login screen, choosing the action by the id given at construction.
 * Ids 0, 2 and 4 leave the screen: each opens the welcome, forgot-password or onboarding screen
 * with FLAG_ACTIVITY_CLEAR_TOP, sets a slide animation and finishes this activity. Id 1 launches
 * Google sign-in, and id 3 checks the typed email and password before handing them to
 * loginWithEmailAndPassword. Any other id opens the privacy policy link in an outside app.
 */
package com.brilavio.parsnip.Login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda5;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.OnBoarding.OnBoardingActivity;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

// Click handlers of the login screen; the id picks the clicked view.
public final class LoginActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. onCreate passes 5 for the privacy row, which is not one of
     * the cases 0 to 4, so it falls to default.
     */
    public final int classId;
    public final LoginActivity activity;

    public LoginActivity$$ExternalSyntheticLambda0(LoginActivity loginActivity, int classId) {
        this.classId = classId;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        String email = null;
        String password;
        switch (this.classId) {
            case 0:
                // Disabled first, so a second tap cannot start the welcome screen again before
                // finish takes effect.
                activity.imgBack.setEnabled(false);
                activity.startActivity(new Intent(activity, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // The platform requires overridePendingTransition right after startActivity for
                // the animation to apply.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                activity.finish();
                return;
            case 1:
                // Stays disabled while sign-in runs; it is re-enabled here on an exception, or by
                // LoginActivity$$ExternalSyntheticLambda2 when the attempt leaves no signed-in
                // user.
                activity.btnGoogleLogin.setEnabled(false);
                try {
                    Intent signInIntent = activity.googleSignInClient.getSignInIntent();
                    activity.googleSignActivityResultLauncher.launch(signInIntent);
                } catch (Exception e) {
                    activity.btnGoogleLogin.setEnabled(true);
                    Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                activity.startActivity(new Intent(activity, ForgotPassActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
                return;
            case 3:
                // The button is re-enabled on invalid input below, or by
                // LoginActivity$$ExternalSyntheticLambda2 when the email login leaves no user.
                activity.enableContinueButton(false);
                if (activity.txtEmail.getText() != null) {
                    // The email is trimmed but the password is not, so spaces count as part of the
                    // password.
                    email = activity.txtEmail.getText().toString().trim();
                }
                if (activity.txtPassword.getText() != null) {
                    password = activity.txtPassword.getText().toString();
                } else {
                    password = null;
                }
                if (email == null || email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() || password == null || password.isEmpty()) {
                    Toast.makeText(activity, R.string.please_enter_valid_email, Toast.LENGTH_SHORT).show();
                    activity.enableContinueButton(true);
                    return;
                }
                // The continue button stays disabled; the completion listener built with id 11
                // receives the result.
                OkHttpCall$1.getInstance().loginWithEmailAndPassword(activity, email, password).addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(activity, 11));
                return;
            case 4:
                Intent intent = new Intent(activity, OnBoardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
                return;
            default:
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(activity.getString(R.string.privacy_policy_link)));
                try {
                    activity.startActivity(viewIntent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
        }
    }
}
