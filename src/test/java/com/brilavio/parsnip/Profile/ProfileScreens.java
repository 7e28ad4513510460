package com.brilavio.parsnip.Profile;

import android.content.Context;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.ProfileFragment;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.OnBoarding.TutorialScreens;
import com.brilavio.parsnip.R;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Opens the profile tab and its settings the way a user reaches them, for a seeded account or guest. */
final class ProfileScreens {
    private ProfileScreens() {
    }

    /** The seeded email account, started from the launcher. */
    static HomeActivity account() throws Exception {
        AppRunner.probeReachable();
        seasonalPopupSeen();
        AppRunner.signIn("cook@example.com", "secret123");
        return (HomeActivity) AppRunner.launch();
    }

    /** The uid of the last guest made by guest(). */
    static String guestUid;

    /**
     * A returning guest: onboarding by taps to Home, the home tutorial's "Got it" to the dish screen
     * and its own "Got it", one played level's result in History; then the app started again from
     * the launcher.
     */
    static HomeActivity guest() throws Exception {
        HomeActivity first = TutorialScreens.guestThroughTutorials();
        guestUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (AppRunner.findText(first.getWindow().getDecorView(), "Reading Labels") == null) {
            throw new AssertionError("The first Home's dish screen lists no levels");
        }
        FirebaseFirestore.getInstance().collection("Users").document(guestUid).collection("History").document("lvlShop2")
                .set(Map.of("stars", 2L, "date", 1700086400000L));
        return (HomeActivity) AppRunner.launch();
    }

    /** The signed-in user's document as the store holds it. */
    static Map<String, Object> userDoc(String uid) {
        return FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult().getData();
    }

    static ProfileFragment profileFragment(HomeActivity home) {
        return (ProfileFragment) home.fm.findFragmentByTag(HomeActivity.PROFILE_PARENT_FRAGMENT)
                .getChildFragmentManager().findFragmentByTag("PROFILE_FRAGMENT");
    }

    static SettingsFragment settingsFragment(HomeActivity home) {
        return (SettingsFragment) home.fm.findFragmentByTag(HomeActivity.PROFILE_PARENT_FRAGMENT)
                .getChildFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    static HomeActivity profile(HomeActivity home) {
        home.findViewById(R.id.tvMenuProfile).performClick();
        AppRunner.settle();
        return home;
    }

    static HomeActivity settings(HomeActivity home) {
        profile(home).findViewById(R.id.tvSettings).performClick();
        AppRunner.settle();
        return home;
    }

    // The seasonal dishes popup shows once over home; it was seen on an earlier run.
    private static void seasonalPopupSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("WINTER", true).commit();
    }
}
