package com.brilavio.parsnip.OnBoarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import retrofit2.OkHttpCall$1;

/** Drives the tutorial and onboarding screens as a user would: taps, then lets the app's timers run. */
public final class TutorialScreens {
    private TutorialScreens() {
    }

    /** Starts the app from its launcher to Welcome (which resets the user) and taps "Let's go". */
    static TutorialActivity openTutorial() {
        // Robolectric's MediaPlayer plays a raw sound only once it is told the sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLetsGo).performClick();
        TutorialActivity tutorial = (TutorialActivity) AppRunner.follow(welcome);
        pass(1000);
        return tutorial;
    }

    /** Starts onboarding as the tutorial's end does, after Welcome has reset the user. */
    public static OnBoardingActivity openOnboarding() {
        // As on a new install: nobody from an earlier test is signed in, so the launcher opens Welcome.
        OkHttpCall$1.getInstance().signOut();
        Activity welcome = AppRunner.launch();
        OnBoardingActivity onboarding = (OnBoardingActivity) AppRunner.start(new Intent(welcome, OnBoardingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        pass(1500);
        return onboarding;
    }

    /**
     * Onboarding by taps (experience, motivations, dish), "Let's go" and the notification
     * permission granted; then the loading screen that onboarding starts, and the Home it opens.
     */
    public static HomeActivity onboardToHome(OnBoardingActivity onboarding, String experience, String dish, String... motivations) {
        tapRow(onboarding, R.id.experienceList, experience);
        tap(onboarding, R.id.btnNext);
        for (String motivation : motivations) {
            tapRow(onboarding, R.id.motivationList, motivation);
        }
        tap(onboarding, R.id.btnNext);
        tapRow(onboarding, R.id.dishesList, dish);
        tap(onboarding, R.id.btnNext);
        tap(onboarding, R.id.btnContinue);
        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        shadowOf(onboarding.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        pass(500);

        Intent toSplash = shadowOf(onboarding).getNextStartedActivity();
        while (!SplashLoadingHomeActivity.class.getName().equals(toSplash.getComponent().getClassName())) {
            toSplash = shadowOf(onboarding).getNextStartedActivity();
        }
        SplashLoadingHomeActivity splash = Robolectric.buildActivity(SplashLoadingHomeActivity.class, toSplash).setup().get();
        AppRunner.settle();
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        if (toHome == null || !HomeActivity.class.getName().equals(toHome.getComponent().getClassName())) {
            throw new AssertionError("The loading screen did not open Home: " + toHome);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        pass(1000);
        return home;
    }

    /**
     * A new guest's first run: onboarding by taps to the first Home (its seasonal popup seen), then
     * "Got it" on the home tutorial and on the dish tutorial that it opens.
     */
    public static HomeActivity guestThroughTutorials() throws IOException {
        AppRunner.probeReachable();
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("WINTER", true).commit();
        HomeActivity first = onboardToHome(openOnboarding(), "Beginner", "Herb Omelette", "saving money");
        for (int step = 0; step < 2; step++) {
            AppRunner.findText(first.getWindow().getDecorView(), "Got it").performClick();
            pass(1000);
        }
        return first;
    }

    /** Lets the main looper's clock run for the given time (animations, delayed posts), then settles. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRunner.settle();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        pass(1000);
    }

    /** Taps the row of the list that shows the given text. */
    static void tapRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("No row \"" + text + "\" in " + AppRunner.visibleTexts(activity));
    }

    static void tapRow(RecyclerView list, int position) {
        clickable(list.getChildAt(position)).performClick();
        pass(1000);
    }

    static View rowWithText(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The signed-in user's document as the Firestore stand-in holds it now. */
    static Map<String, Object> userDocument() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("Users").document(uid).get();
        AppRunner.settle();
        return read.getResult().getData();
    }

    /** The id of the dish stored as the document's target dish. */
    static Object targetDishId(Map<String, Object> document) {
        return ((Map<?, ?>) document.get("targetDish")).get("id");
    }
}
