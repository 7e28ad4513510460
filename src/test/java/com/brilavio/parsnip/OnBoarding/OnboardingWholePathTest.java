/*
 * Runs one unbroken path from Welcome to Home. It answers the tutorial's multiple-choice, matching
 * and multi-select screens correctly, goes on from the celebration into onboarding, and reaches
 * the first Home through TutorialScreens.onboardToHome. It ends by reading the new anonymous
 * user's document and checking the stored experience, the motivations in tap order and the dish
 * id.
 */
package com.brilavio.parsnip.OnBoarding;

import static com.brilavio.parsnip.OnBoarding.TutorialScreens.openTutorial;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.pass;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tap;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tapRow;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.targetDishId;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.userDocument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Welcome → the whole tutorial → onboarding → loading → Home, with the choices on the new guest's document. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingWholePathTest {

    @Test
    public void welcomeToHomeThroughTutorialAndOnboarding() {
        TutorialActivity tutorial = openTutorial();
        tap(tutorial, R.id.fabNext);
        tapRow(tutorial, R.id.listAnswers, "Put a lid on the pot");
        tap(tutorial, R.id.btnResult);
        tap(tutorial, R.id.fabNext);

        TutorialMatchingFragment matching = (TutorialMatchingFragment) tutorial.getSupportFragmentManager()
                .findFragmentByTag("TUTORIAL_MATCHING_FRAGMENT");
        RecyclerView pictures = tutorial.findViewById(R.id.listImgAnswers);
        // For each herb the title is tapped first and then the picture with the same title.
        // Pictures are matched through the adapter's answer list by index, which assumes every
        // picture is laid out so that child i is answer i.
        for (String herb : new String[]{"Italian Parsley", "Cilantro", "Basil", "Dill"}) {
            tapRow(tutorial, R.id.listTvAnswers, herb);
            for (int i = 0; i < pictures.getChildCount(); i++) {
                if (((Answer) matching.imgAnswersAdapter.answers.get(i)).getTitle().equals(herb)) {
                    TutorialScreens.tapRow(pictures, i);
                }
            }
        }
        // Next checks the pairs, Result closes the result sheet and the floating next moves on.
        tap(tutorial, R.id.btnNext);
        tap(tutorial, R.id.btnResult);
        tap(tutorial, R.id.fabNext);

        // These four are the right mistakes; picking a fifth would turn next off.
        for (String mistake : new String[]{"Cooking everything on high heat", "Using blunt knives", "Not using enough salt", "Leaving the stove unattended"}) {
            tapRow(tutorial, R.id.listAnswers, mistake);
        }
        tap(tutorial, R.id.btnNext);
        tap(tutorial, R.id.btnResult);
        tap(tutorial, R.id.fabNext);
        // The longer wait lets the celebration's delayed steps run before Continue is tapped.
        pass(2000);
        tap(tutorial, R.id.btnContinue);

        // follow turns the intent the tutorial started into the next running activity.
        OnBoardingActivity onboarding = (OnBoardingActivity) AppRunner.follow(tutorial);
        HomeActivity home = TutorialScreens.onboardToHome(onboarding, "First timer", "Pasta al Pomodoro",
                "eating healthier", "love of good food");

        // The first Home already shows the chosen dish's levels by category.
        tap(home, R.id.cardPlayNextLevel);
        assertTrue(AppRunner.visibleTexts(home).containsAll(List.of("Shopping", "Picking Produce", "Ingredients",
                "Know Your Herbs", "Techniques", "Boiling Pasta", "Making", "Tomato Sauce")));
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        Map<String, Object> document = userDocument();
        assertEquals("first timer", document.get("experience"));
        // The motivations are stored as a list in the order they were tapped.
        assertEquals(Arrays.asList("eating healthier", "love of good food"), document.get("motivations"));
        assertEquals("dishPasta", targetDishId(document));
    }
}
