package com.brilavio.parsnip.Game;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity$$ExternalSyntheticLambda1;

/**
 * Dialog cancel handler selected by $r8$classId. 0 and 1 hide bottom sheets, and the default
 * branch signs out of Google on SignUpActivity.
 */
public final class GameActivity$$ExternalSyntheticLambda6 implements DialogInterface.OnCancelListener {
    public final int $r8$classId;
    public final AppCompatActivity f$0;

    public GameActivity$$ExternalSyntheticLambda6(AppCompatActivity appCompatActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.$r8$classId;
        AppCompatActivity appCompatActivity = this.f$0;
        switch (i) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = ((GameActivity) appCompatActivity).sheetBehaviorFeedback;
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN. A null behavior is skipped.
                    bottomSheetBehavior.setState(5);
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) appCompatActivity;
                BottomSheetBehavior sheetBehaviorFeedback = homeActivity.sheetBehaviorFeedback;
                if (sheetBehaviorFeedback != null) {
                    sheetBehaviorFeedback.setState(5);
                }
                // Both sheets are hidden independently, so one null behavior does not stop the
                // other from closing.
                BottomSheetBehavior sheetBehaviorRateFeedback = homeActivity.sheetBehaviorRateFeedback;
                if (sheetBehaviorRateFeedback != null) {
                    sheetBehaviorRateFeedback.setState(5);
                    return;
                }
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) appCompatActivity;
                int signUpClinit = SignUpActivity.$r8$clinit;
                signUpActivity.getClass();
                // Sign-out runs only when a Google account is signed in. Without one, cancel does
                // nothing.
                if (GoogleSignIn.getLastSignedInAccount(signUpActivity) != null) {
                    signUpActivity.googleSignInClient.signOut().addOnCompleteListener(new SignUpActivity$$ExternalSyntheticLambda1(signUpActivity, 3));
                    return;
                }
                return;
        }
    }
}
