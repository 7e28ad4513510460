/*
 * Click handler for a dialog offering to sign in with an existing Google account. classId picks
 * the host: 0 means SignUpActivity and any other value means SignUpWithEmailMainActivity. The
 * activity field is cast to that type, so a mismatched pair throws ClassCastException. The clicked
 * button is ignored.
 */
package com.brilavio.parsnip.SignUp;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import retrofit2.OkHttpCall$1;

public final class SignUpActivity$$ExternalSyntheticLambda2 implements DialogInterface.OnClickListener {
    public final int classId;
    public final GoogleSignInAccount account;
    public final AppCompatActivity activity;


    public SignUpActivity$$ExternalSyntheticLambda2(AppCompatActivity activity, GoogleSignInAccount account, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.account = account;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (classId) {
            case 0: {
                SignUpActivity signUpActivity = (SignUpActivity) activity;
                // Set before the sign-in call because the same flag is passed into it and is later
                // read by updateUI to skip writing new linked-user data.
                signUpActivity.isAlreadyUser = true;
                OkHttpCall$1.getInstance().signInWithGoogle(signUpActivity, account, signUpActivity.isAlreadyUser)
                        .addOnCompleteListener(new SignUpActivity$$ExternalSyntheticLambda1(signUpActivity, 4));
                break;
            }

            default: {
                SignUpWithEmailMainActivity emailActivity = (SignUpWithEmailMainActivity) activity;
                emailActivity.isAlreadyUser = true;
                OkHttpCall$1.getInstance().signInWithGoogle(emailActivity, account, emailActivity.isAlreadyUser)
                        .addOnCompleteListener(new SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(emailActivity, 3));
                break;
            }
        }
    }
}
