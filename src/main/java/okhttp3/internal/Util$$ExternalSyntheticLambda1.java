package okhttp3.internal;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.brilavio.parsnip.SignUp.SignUpWithEmailMainActivity;

/**
 * Google sign-in result on the email sign-up screen. The picker is opened after the typed email
 * turned out to belong to a Google account, so a picked account goes straight to the "switch
 * accounts?" prompt; a cancel or failure gives the continue button back.
 */
public final class Util$$ExternalSyntheticLambda1 implements ActivityResultCallback {
    public final SignUpWithEmailMainActivity activity;

    public Util$$ExternalSyntheticLambda1(SignUpWithEmailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObject) {
        ActivityResult result = (ActivityResult) resultObject;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                if (account != null) {
                    activity.displayGoogleUserExistMsg(account);
                    return;
                }
            } catch (ApiException e) {
                Log.i("API_ERROR", e.toString());
            }
        }
        activity.enableContinueButton(true);
    }
}
