/*
 * Completion callbacks for the sign-up screen's Firebase tasks, with classId choosing which
 * reaction runs. Sign-in results go through updateUI, which decides between finishing sign-in and
 * signing out. The branches that run after user data is saved cancel the activity's progress
 * dialog and restart at SplashMainLoadingActivity.
 */
package com.brilavio.parsnip.SignUp;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.Misc.Utils;

import retrofit2.OkHttpCall$1;

public final class SignUpActivity$$ExternalSyntheticLambda1 implements OnCompleteListener {
    /**
     * Selects the branch in onComplete. Any value other than 0 to 3, such as the 4 passed by the
     * Google-account dialog listener, takes the default branch.
     */
    public final int classId;
    public final SignUpActivity activity;


    public SignUpActivity$$ExternalSyntheticLambda1(SignUpActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task task) {
        switch (classId) {
            case 0:
                // Stores the signed-in user and refreshes the screen
                if (task.isSuccessful()) {
                    // signedInUser changes only on success. updateUI runs either way, so a failed
                    // sign-in still reaches its sign-out branch.
                    OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                }
                activity.updateUI();
                break;

            // Follows the same steps as updateUI's isAlreadyUser listener: user settings are reset
            // before the restart, and finishAffinity closes every activity in this task, so back
            // cannot return to sign-up.
            case 1: {
                Utils.resetUserSettings(activity);
                if (activity.dialog != null) {
                    activity.dialog.cancel();
                }
                Intent intent = new Intent(activity, SplashMainLoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finishAffinity();
                break;
            }

            // Follows updateUI's new-user listener: there is no settings reset, and the tutorial
            // flag is forwarded to the loading screen.
            case 2: {
                if (activity.dialog != null) {
                    activity.dialog.cancel();
                }
                Intent intent = new Intent(activity, SplashMainLoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ON_TUTORIAL", activity.isOnTutorial);
                activity.startActivity(intent);
                activity.finishAffinity();
                break;
            }

            // Only re-enables the Google button; the task result is never inspected.
            case 3:
                activity.btnGoogleLogin.setEnabled(true);
                break;

            // Behaves the same as case 0.
            default:
                if (task.isSuccessful()) {
                    OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                }
                activity.updateUI();
                break;
        }
    }
}
