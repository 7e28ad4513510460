package com.brilavio.parsnip.Home;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpWithEmailMainActivity;

/**
 * Dialog button listener. classId 1 (the only one in use): the e-mail sign-up screen found an
 * existing Google account for the address, and "Yes" switches to Google sign-in; the result
 * comes back through the screen's sign-in launcher.
 */
public final class HomeActivity$$ExternalSyntheticLambda6 implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int classId;

    public HomeActivity$$ExternalSyntheticLambda6(Object owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SignUpWithEmailMainActivity activity = (SignUpWithEmailMainActivity) owner;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        activity.googleSignInClient = GoogleSignIn.getClient(activity, gso);
        try {
            activity.googleSignInActivityResultLauncher.launch(activity.googleSignInClient.getSignInIntent());
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
            activity.enableContinueButton(true);
        }
    }
}
