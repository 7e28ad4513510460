/*
 * Waits for fetchAppData to complete, then calls initUserData for the signed-in Firebase user. It
 * attaches a listener that fills in a missing name and opens the home screen.
 * LoginActivity$$ExternalSyntheticLambda2 subscribes this on an io thread, with id 0 after a
 * Google login and id 1 after an email login.
 */
package com.brilavio.parsnip.Login;

import android.app.Dialog;

import com.google.firebase.auth.FirebaseUser;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

// Waits for the app data to load, then sets up the user data; on error only the progress dialog closes.
public final class LoginActivity$3 extends DisposableCompletableObserver {
    /**
     * Id 0 attaches LoginActivity$3$$ExternalSyntheticLambda0 and any other id attaches
     * LoginActivity$4$$ExternalSyntheticLambda0. The two listeners run the same steps.
     */
    public final int classId;
    public final LoginActivity activity;

    public LoginActivity$3(LoginActivity loginActivity, int classId) {
        this.classId = classId;
        this.activity = loginActivity;
    }

    @Override
    public final void onComplete() {
        switch (this.classId) {
            case 0:
                ((Request) Request.getInstance().method).initUserData(this.activity, (FirebaseUser) OkHttpCall$1.getInstance().signedInUser).addOnCompleteListener(new LoginActivity$3$$ExternalSyntheticLambda0(this, 0));
                return;
            default:
                ((Request) Request.getInstance().method).initUserData(this.activity, (FirebaseUser) OkHttpCall$1.getInstance().signedInUser).addOnCompleteListener(new LoginActivity$4$$ExternalSyntheticLambda0(this, 0));
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        LoginActivity loginActivity = this.activity;
        switch (this.classId) {
            case 0: {
                // The progress dialog cannot be cancelled by the user, so closing it here is what
                // frees the screen. The user stays on the login screen.
                Dialog dialog = loginActivity.dialog;
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            default: {
                Dialog dialog = loginActivity.dialog;
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
        }
    }
}
