/*
 * Hides bottom sheets or signs out of Google when a dialog is cancelled, with classId picking the
 * branch. The target activity is cast to GameActivity, HomeActivity or SignUpActivity to match
 * that branch.
 */
package com.brilavio.parsnip.Game;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity$$ExternalSyntheticLambda1;

/**
 * Dialog cancel handler selected by classId. 0 and 1 hide bottom sheets, and the default
 * branch signs out of Google on SignUpActivity.
 */
public final class GameActivity$$ExternalSyntheticLambda6 implements DialogInterface.OnCancelListener {
    /**
     * 0 expects a GameActivity, 1 a HomeActivity, and any other value a SignUpActivity.
     */
    public final int classId;
    public final AppCompatActivity activity;

    public GameActivity$$ExternalSyntheticLambda6(AppCompatActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = ((GameActivity) activity).sheetBehaviorFeedback;
                if (bottomSheetBehavior != null) {
                    // A null behavior is skipped.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) activity;
                BottomSheetBehavior sheetBehaviorFeedback = homeActivity.sheetBehaviorFeedback;
                // The two sheets are checked on their own, so a null feedback sheet still lets the
                // rate sheet close.
                if (sheetBehaviorFeedback != null) {
                    sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                BottomSheetBehavior sheetBehaviorRateFeedback = homeActivity.sheetBehaviorRateFeedback;
                if (sheetBehaviorRateFeedback != null) {
                    sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                }
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) activity;
                signUpActivity.getClass();
                // Sign-out runs only when a Google account is signed in, and its completion goes
                // to branch 3 of SignUpActivity$$ExternalSyntheticLambda1.
                if (GoogleSignIn.getLastSignedInAccount(signUpActivity) != null) {
                    signUpActivity.googleSignInClient.signOut().addOnCompleteListener(new SignUpActivity$$ExternalSyntheticLambda1(signUpActivity, 3));
                    return;
                }
                return;
        }
    }
}
