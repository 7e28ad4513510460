package com.brilavio.parsnip.Login;

import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

// Once the user data is set up, fills in a missing user name and then opens the home screen.
public final class LoginActivity$3$$ExternalSyntheticLambda0 implements OnCompleteListener {
    public final int classId;
    public final LoginActivity$3 observer;

    public LoginActivity$3$$ExternalSyntheticLambda0(LoginActivity$3 observer, int classId) {
        this.classId = classId;
        this.observer = observer;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.classId) {
            case 0:
                LoginActivity loginActivity = observer.activity;
                if (task.isSuccessful()) {
                    // The display name is copied only when it is non-empty and the stored name is empty, so
                    // an existing name is never overwritten.
                    if (((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getDisplayName() != null && !((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getDisplayName().isEmpty() && ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName().isEmpty()) {
                        ((Request) Request.getInstance().method).updateUsername(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getDisplayName()).addOnCompleteListener(new LoginActivity$3$$ExternalSyntheticLambda0(observer, 1));
                        return;
                    }
                    LoginActivity.openHomeActivity(loginActivity);
                    return;
                }
                // On failure only the dialog closes. The screen stays on login with no message.
                Dialog dialog = loginActivity.dialog;
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            default:
                // The result of updateUsername is not checked.
                LoginActivity.openHomeActivity(this.observer.activity);
                return;
        }
    }
}
