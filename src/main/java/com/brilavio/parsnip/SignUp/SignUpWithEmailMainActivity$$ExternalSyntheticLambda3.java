/*
 * Completion handler for the email sign-up screen's Firebase tasks, where the action id given to
 * the constructor selects what runs. Ids 0, 3 and any other id turn success or failure into a call
 * to SignUpWithEmailMainActivity.updateUI, which then either starts the profile save or signs out
 * and closes the screen. Ids 1 and 2 end that chain: they cancel the progress dialog the activity
 * stores and restart the app at SplashMainLoadingActivity.
 */
package com.brilavio.parsnip.SignUp;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import retrofit2.OkHttpCall$1;

public final class SignUpWithEmailMainActivity$$ExternalSyntheticLambda3 implements OnCompleteListener {
    /**
     * 0 handles the link result, 1 follows marking the tutorial completed, 2 follows saving the
     * linked user data, and 3 or any other value is a plain success or failure check.
     */
    public final int actionId;
    public final SignUpWithEmailMainActivity activity;

    public SignUpWithEmailMainActivity$$ExternalSyntheticLambda3(SignUpWithEmailMainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.actionId) {
            case 1: {
                // Only id 1, reached after the user switched to an existing account, resets user
                // settings before restarting.
                Utils.resetUserSettings(activity);
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                Intent intent = new Intent(activity, SplashMainLoadingActivity.class);
                // CLEAR_TOP together with finishAffinity drops this screen and the activities
                // below it in the task, so Back cannot return into sign-up.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finishAffinity();
                return;
            }
            case 2: {
                Dialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                Intent intent = new Intent(activity, SplashMainLoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Carries the tutorial flag read in onCreate into the restart; id 1 does not pass
                // it.
                intent.putExtra("ON_TUTORIAL", activity.isOnTutorial);
                activity.startActivity(intent);
                activity.finishAffinity();
                return;
            }
            case 0:
                if (task.isSuccessful()) {
                    Log.d("ContentValues", "linkWithCredential:success");
                    // The linked user replaces signedInUser before updateUI reads it back.
                    OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                    activity.updateUI((FirebaseUser) OkHttpCall$1.getInstance().signedInUser);
                    return;
                }
                // Failure passes null, so updateUI cancels any progress dialog, signs out and
                // finishes the screen.
                Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                Log.w("ContentValues", "linkWithCredential:failure", task.getException());
                activity.updateUI(null);
                return;
            case 3:
                if (task.isSuccessful()) {
                    // Reads signedInUser as it stands; unlike id 0, this branch does not replace
                    // it from the task result.
                    activity.updateUI((FirebaseUser) OkHttpCall$1.getInstance().signedInUser);
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                activity.updateUI(null);
                return;
            // Receives id 4 from the login in the switch-accounts dialog and behaves exactly like
            // id 3.
            default:
                if (task.isSuccessful()) {
                    activity.updateUI((FirebaseUser) OkHttpCall$1.getInstance().signedInUser);
                    return;
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                    activity.updateUI(null);
                    return;
                }
        }
    }
}
