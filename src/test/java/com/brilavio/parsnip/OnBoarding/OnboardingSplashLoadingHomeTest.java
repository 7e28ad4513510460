package com.brilavio.parsnip.OnBoarding;

import static com.brilavio.parsnip.OnBoarding.TutorialScreens.targetDishId;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.userDocument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** J17: the loading screen after onboarding makes a guest account, saves the dish, and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSplashLoadingHomeTest {

    @Test
    public void signsInAnonymouslySavesTheDishAndOpensHome() {
        // Onboarding loads the dishes and hands its chosen dish to the loading screen.
        OnBoardingActivity onboarding = TutorialScreens.openOnboarding();
        onboarding.selectedDish = "dishStirFry";
        onboarding.loadSplashLoadingHomeActivity();
        Intent intent = shadowOf(onboarding).getNextStartedActivity();
        SplashLoadingHomeActivity splash = Robolectric.buildActivity(SplashLoadingHomeActivity.class, intent).setup().get();
        AppRunner.settle();

        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        Map<String, Object> document = userDocument();
        assertEquals("dishStirFry", targetDishId(document));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), document.get("userId"));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
