/*
 * Drives the onboarding steps by taps and checks their rules: one experience at a time, several
 * motivations, the dishes for the chosen experience two to a row, and the notification sheet that
 * ends onboarding. Every test starts from openOnboarding, which launches Welcome and then
 * OnBoardingActivity. The private helpers checked and toPickDish build on the shared
 * TutorialScreens taps, each of which runs the clock for a second. Progress is read from the bar:
 * 100 on the first step and 200 on the second. Moving on is read from the activity the shadow
 * recorded as started next and from isFinishing.
 */
package com.brilavio.parsnip.OnBoarding;

import static com.brilavio.parsnip.OnBoarding.TutorialScreens.openOnboarding;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.pass;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.rowWithText;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tap;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J13–J16: the onboarding steps, started as the tutorial's end starts them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStepsTest {

    /**
     * A row counts as chosen when its imgChecked view is visible. rowWithText throws an
     * AssertionError when no row shows the title, so a missing row fails the test instead of
     * reading as unchecked.
     */
    private static boolean checked(OnBoardingActivity onboarding, int listId, String title) {
        return rowWithText(onboarding, listId, title).findViewById(R.id.imgChecked).getVisibility() == View.VISIBLE;
    }

    /** Experience and motivations chosen, ready on the pick-dish step. */
    private static OnBoardingActivity toPickDish(String experience) {
        OnBoardingActivity onboarding = openOnboarding();
        tapRow(onboarding, R.id.experienceList, experience);
        tap(onboarding, R.id.btnNext);
        // One motivation is enough to enable next. Each tap waits out TutorialScreens' delay so
        // the new step has drawn before the next row lookup.
        tapRow(onboarding, R.id.motivationList, "saving money");
        tap(onboarding, R.id.btnNext);
        return onboarding;
    }

    /** J13: one experience at a time; next enables once one is picked. */
    @Test
    public void experienceIsASingleChoice() {
        OnBoardingActivity onboarding = openOnboarding();
        // The first step shows 100; after one next it is 200, as the following test checks.
        assertEquals(100, onboarding.progressBar.getProgress());
        // Next stays off until an experience is picked.
        assertFalse(onboarding.btnNext.isEnabled());

        tapRow(onboarding, R.id.experienceList, "Beginner");
        assertTrue(checked(onboarding, R.id.experienceList, "Beginner"));
        assertTrue(onboarding.btnNext.isEnabled());

        // A second pick must move the tick rather than add one: Advanced ticked and Beginner
        // cleared.
        tapRow(onboarding, R.id.experienceList, "Advanced");
        assertTrue(checked(onboarding, R.id.experienceList, "Advanced"));
        assertFalse(checked(onboarding, R.id.experienceList, "Beginner"));
    }

    /** J14: motivations are several at once; next enables with one and disables with none. */
    @Test
    public void motivationsAreSeveralChoices() {
        OnBoardingActivity onboarding = openOnboarding();
        tapRow(onboarding, R.id.experienceList, "Beginner");
        tap(onboarding, R.id.btnNext);
        assertEquals(200, onboarding.progressBar.getProgress());
        assertFalse(onboarding.btnNext.isEnabled());

        tapRow(onboarding, R.id.motivationList, "saving money");
        tapRow(onboarding, R.id.motivationList, "hosting dinners");
        assertTrue(checked(onboarding, R.id.motivationList, "saving money"));
        assertTrue(checked(onboarding, R.id.motivationList, "hosting dinners"));
        assertTrue(onboarding.btnNext.isEnabled());

        // Tapping a chosen motivation again takes it back; with both taken back none is left, and
        // next turns off again.
        tapRow(onboarding, R.id.motivationList, "saving money");
        tapRow(onboarding, R.id.motivationList, "hosting dinners");
        assertFalse(checked(onboarding, R.id.motivationList, "saving money"));
        assertFalse(onboarding.btnNext.isEnabled());
    }

    /** J15: the seeded dishes for the chosen experience, two a row; a tap picks one. */
    @Test
    public void pickDishShowsTheDishesForTheExperience() {
        OnBoardingActivity onboarding = toPickDish("Advanced");
        List<String> texts = AppRunner.visibleTexts(onboarding);
        assertTrue(texts.contains("Vegetable Stir-Fry"));
        assertTrue(texts.contains("Mushroom Risotto"));
        // Pasta al Pomodoro is a dish for another experience (the whole-path test picks it as a
        // first timer), so it must not show for Advanced.
        assertFalse(texts.contains("Pasta al Pomodoro"));
        // The last step relabels the same next button.
        assertEquals("Let's go", onboarding.btnNext.getText().toString());
        assertFalse(onboarding.btnNext.isEnabled());

        RecyclerView dishes = onboarding.findViewById(R.id.dishesList);
        // Two items share a top edge only when they sit side by side, which is how two to a row is
        // checked. In a single column the second would start lower.
        assertEquals(dishes.getChildAt(0).getTop(), dishes.getChildAt(1).getTop());
        tapRow(onboarding, R.id.dishesList, "Mushroom Risotto");
        assertTrue(checked(onboarding, R.id.dishesList, "Mushroom Risotto"));
        // selectedDish holds the dish's id, not the title shown on the row.
        assertEquals("dishRisotto", onboarding.selectedDish);
        assertTrue(onboarding.btnNext.isEnabled());
    }

    /** J16: "Let's go" raises the notification sheet; granting the permission moves on with the dish. */
    @Test
    public void notificationSheetAsksThenMovesOn() {
        OnBoardingActivity onboarding = toPickDish("Beginner");
        tapRow(onboarding, R.id.dishesList, "Herb Omelette");
        tap(onboarding, R.id.btnNext);
        // Let's go raises the sheet fully expanded instead of leaving the screen.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, onboarding.sheetBehaviorNotifications.getState());

        tap(onboarding, R.id.btnContinue);
        // The shadow's recorded request supplies the request code, so the result fed back below
        // matches what the activity asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Denied: the user stays on the sheet.
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        pass(500);
        // After a denial the activity must still be running, which means the user is still on the
        // sheet.
        assertFalse(onboarding.isFinishing());

        // With the permission granted, a second Continue starts the loading screen; no result
        // callback is fed this time.
        shadowOf(onboarding.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        tap(onboarding, R.id.btnContinue);
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(SplashLoadingHomeActivity.class.getName(), next.getComponent().getClassName());
        // The chosen dish travels to the loading screen as its id in the SELECTED_DISH extra.
        assertEquals("dishOmelette", next.getStringExtra("SELECTED_DISH"));
        assertTrue(onboarding.isFinishing());
    }

    /** J16, once denied: the system now asks for a rationale, and Continue moves on without the permission. */
    @Test
    public void continueAfterADenialMovesOn() {
        OnBoardingActivity onboarding = toPickDish("Beginner");
        tapRow(onboarding, R.id.dishesList, "Herb Omelette");
        tap(onboarding, R.id.btnNext);
        tap(onboarding, R.id.btnContinue);
        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, the shadow package manager reports that a rationale should be shown.
        // With that set, Continue moves on even though the permission was never granted.
        shadowOf(onboarding.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        pass(500);

        tap(onboarding, R.id.btnContinue);
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(SplashLoadingHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dishOmelette", next.getStringExtra("SELECTED_DISH"));
        assertTrue(onboarding.isFinishing());
    }

    /** Back goes one step back, and from the first step to Welcome. */
    @Test
    public void backStepsBackThenToWelcome() {
        OnBoardingActivity onboarding = openOnboarding();
        tapRow(onboarding, R.id.experienceList, "Beginner");
        tap(onboarding, R.id.btnNext);
        assertTrue(AppRunner.visibleTexts(onboarding).contains("saving money"));

        tap(onboarding, R.id.imgBackOnBoarding);
        assertTrue(AppRunner.visibleTexts(onboarding).contains("Beginner"));
        assertEquals(100, onboarding.progressBar.getProgress());

        tap(onboarding, R.id.imgBackOnBoarding);
        // Back from the first step leaves onboarding and starts Welcome.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
