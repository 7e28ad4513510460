/*
 * Drives the settings screen as a guest under Robolectric: ProfileScreens opens HomeActivity on
 * settings and returns its SettingsFragment, and the tests touch and click that fragment's view
 * fields directly. The first test checks the guest-only layout, the popup explaining why the name
 * can't be edited, and the sign-up intent. The second answers the reset prompt first with No, then
 * with Yes, and reads the stored user document and the History collection back. Each dialog answer
 * is followed by AppRunner.settle, and the confirmed reset also by a 250 ms main-looper idle,
 * before anything is read.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

/** J44–J46 for a guest: the name popup, save progress to sign-up, and reset progress. */
@RunWith(RobolectricTestRunner.class)
public class SettingsGuestTest {

    @Test
    public void guestNamePopupAndSaveProgress() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.guest());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        // Guests see the reset label on btnReset; SettingsSignOutTest shows the same button asking
        // to sign out for an account.
        assertEquals(home.getString(R.string.reset_progress), settings.btnReset.getText().toString());
        assertEquals(View.GONE, settings.btnDeleteAcc.getVisibility());
        assertEquals(View.GONE, settings.linearEmail.getVisibility());

        // J44: a guest can't edit the name; touching it explains why, the backdrop closes that.
        assertFalse(settings.txtNameOfUser.isFocusable());
        // A raw ACTION_DOWN at (1,1), with down and event times of 0, is used rather than a click
        // because the field is not focusable and the popup must come from a touch.
        settings.txtNameOfUser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, settings.frmEditNamePopup.getVisibility());
        assertTrue(AppRunner.visibleTexts(home).contains(home.getString(R.string.edit_name_popup)));
        settings.shadowView.performClick();
        assertEquals(View.GONE, settings.frmEditNamePopup.getVisibility());
        assertEquals(View.GONE, settings.shadowView.getVisibility());

        // J45: "Save progress" opens sign-up with the name in the field.
        settings.txtNameOfUser.setText(" Pat ");
        // Clears earlier starts so that getNextStartedActivity returns the intent from this click.
        shadowOf(home).clearNextStartedActivities();
        settings.btnCreateAcc.performClick();
        Intent signUp = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The padded " Pat " arrives as "Pat", so the name is trimmed before it goes into the
        // extra.
        assertEquals("Pat", signUp.getStringExtra("USER_NAME"));
        // The default of true means a missing extra would fail here; the extra must be set to
        // false explicitly.
        assertFalse(signUp.getBooleanExtra("MAIN_ACTIVITY", true));
    }

    @Test
    public void resetProgressClearsTheGuestsProgressAndHistory() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.guest());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        String uid = ProfileScreens.guestUid;

        // "No" keeps everything.
        settings.btnReset.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.reset_progress_prompt), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.settle();
        assertTrue(settings.btnReset.isEnabled());
        assertTrue(ProfileScreens.userDoc(uid).get("tutorial") != null);

        settings.btnReset.performClick();
        // Cleared between the two clicks so the final check sees the activity that this reset
        // starts.
        shadowOf(home).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        Map<String, Object> doc = ProfileScreens.userDoc(uid);
        for (String field : new String[]{"completedDishes", "completedRecipes", "openedRecipes", "streak", "tutorial"}) {
            // containsKey together with a null value means each field was written as null rather
            // than deleted; the field name labels any failure.
            assertTrue(field, doc.containsKey(field));
            assertNull(field, doc.get(field));
        }
        // targetDish is replaced rather than cleared: it becomes a map whose id is dishOmelette.
        assertEquals("dishOmelette", ((Map<?, ?>) doc.get("targetDish")).get("id"));
        // getResult is read directly, so the query must already be complete here; an empty result
        // means the History entries are gone.
        assertTrue(FirebaseFirestore.getInstance().collection("Users").document(uid).collection("History")
                .get().getResult().isEmpty());
        // Still the same guest, and the app loads again from its loading screen.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(SplashMainLoadingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
