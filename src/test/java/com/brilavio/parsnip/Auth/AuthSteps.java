package com.brilavio.parsnip.Auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.OnBoarding.TutorialScreens;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import okhttp3.Request;

import org.robolectric.Robolectric;

/** Shared steps of the Auth tests. */
final class AuthSteps {
    private AuthSteps() {
    }

    /**
     * Follows the activities the screen starts, one by one, until one of the given type opens;
     * unlike AppRunner.follow it stops there (Home opens the seasonal pop-up on top of itself).
     */
    static <T extends Activity> T openUntil(Activity from, Class<T> target) throws Exception {
        Activity current = from;
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            for (int round = 0; round < 100 && next == null; round++) {
                AppRunner.settle();
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return null;
            }
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (target.isInstance(current)) {
                AppRunner.settle();
                // Drops what the screen starts on top of itself (Home's seasonal pop-up).
                while (shadowOf(current).getNextStartedActivity() != null) {
                }
                return target.cast(current);
            }
        }
        return null;
    }

    /**
     * Onboarding by taps hands the picked dish on; a guest is signed in and Home opens. After the
     * home and dish tutorials ("Got it" on each) the guest starts the app again.
     */
    static HomeActivity guestAtHome() throws Exception {
        TutorialScreens.guestThroughTutorials();
        return (HomeActivity) AppRunner.launch();
    }

    /** Home's "save progress" card, shown to a guest, opens the sign-up chooser. */
    static SignUpActivity saveProgress(Activity home) throws Exception {
        if (home.findViewById(R.id.frmCardSaveProgress).getVisibility() != View.VISIBLE) {
            throw new AssertionError("Home shows no save-progress card");
        }
        home.findViewById(R.id.btnSaveProgress).performClick();
        return openUntil(home, SignUpActivity.class);
    }

    static ParsnipUser user() {
        return (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
    }

    static DocumentSnapshot userDoc(String uid) {
        return FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult();
    }
}
