package com.brilavio.parsnip.OnBoarding;

import static com.brilavio.parsnip.OnBoarding.TutorialScreens.pass;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tap;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.targetDishId;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.userDocument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.HomeSkillsTest;
import com.brilavio.parsnip.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * J17: the loading screen after onboarding makes a guest account, loads the app data, saves the
 * choices and the dish, and opens a Home that already shows the dish's levels and the skills.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSplashLoadingHomeTest {

    @Test
    public void signsInAnonymouslySavesTheDishAndOpensAFilledHome() {
        HomeActivity home = TutorialScreens.onboardToHome(TutorialScreens.openOnboarding(), "Advanced",
                "Mushroom Risotto", "hosting dinners");

        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        Map<String, Object> document = userDocument();
        assertEquals("dishRisotto", targetDishId(document));
        assertEquals("advanced", document.get("experience"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), document.get("userId"));
        assertNotNull(document.get("createdAt"));
        assertNotNull(document.get("fcmToken"));

        // The home tutorial's overlay is up: the save-progress card stays hidden and the other tabs wait.
        assertTrue(AppRunner.visibleTexts(home).contains("Hey there!"));
        assertEquals(View.GONE, home.findViewById(R.id.frmCardSaveProgress).getVisibility());
        assertFalse(home.findViewById(R.id.tvMenuSkills).isEnabled());

        // "Got it" opens the dish, with its own tutorial over the levels by category.
        AppRunner.findText(home.getWindow().getDecorView(), "Got it").performClick();
        pass(1000);
        assertTrue(AppRunner.visibleTexts(home).containsAll(List.of("Equipment", "Pots and Pans", "Ingredients",
                "Salt and Acid", "Techniques", "Sauteing", "Making", "Finishing a Dish")));
        AppRunner.findText(home.getWindow().getDecorView(), "Got it").performClick();
        pass(1000);

        // Every marked step is stored, and with the home tutorial over the tabs work.
        Map<String, Object> tutorial = (Map<String, Object>) userDocument().get("tutorial");
        assertEquals(true, tutorial.get("stepOne"));
        assertEquals(true, tutorial.get("stepTwo"));
        assertTrue(home.findViewById(R.id.tvMenuSkills).isEnabled());
        tap(home, R.id.tvMenuSkills);
        pass(1000);
        assertEquals("0/2", HomeSkillsTest.count(home, "Shopping"));
        assertEquals("0/2", HomeSkillsTest.count(home, "Making"));
    }
}
