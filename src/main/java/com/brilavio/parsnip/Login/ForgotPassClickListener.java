/*
 * Handles all three clickable views of the forgot-password screen in one class, choosing the
 * behaviour by the id given at construction: 0 goes back, 1 requests a reset email and any other
 * id opens the privacy policy link with a view intent. Reset disables the button before validating
 * the input.
 */
package com.brilavio.parsnip.Login;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda5;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

public final class ForgotPassClickListener implements View.OnClickListener {

    public final int listenerId;
    public final ForgotPassActivity activity;

    public ForgotPassClickListener(ForgotPassActivity activity, int id) {
        this.listenerId = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (listenerId) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // disable reset button
                activity.enableResetButton(false);

                // do we have valid email address?
                String email = null;
                // getText can return null; email then stays null and goes to the invalid branch.
                if (activity.txtEmail.getText() != null)
                    email = activity.txtEmail.getText().toString().trim();

                // Empty or malformed input, such as "abc" with no @, fails here and goes to the
                // else branch.
                if (email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    OkHttpCall$1.getInstance();
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    mAuth.sendPasswordResetEmail(email).addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(activity, 10));
                } else {
                    Toast.makeText(activity, R.string.please_enter_valid_email, Toast.LENGTH_SHORT).show();
                    // The button is re-enabled only for invalid input, so the user can correct the
                    // address; on the valid path it stays disabled at this point.
                    activity.enableResetButton(true);
                }
                break;
            // Any id other than 0 or 1 lands here, including the 2 passed for the privacy row.
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getString(R.string.privacy_policy_link)));
                activity.startActivity(intent);
        }
    }

}
