/*
 * Checks each tutorial screen on its own: the info cards with their progress dots, the
 * multiple-choice question with its right and wrong results, the herb matching, the multi-select
 * of mistakes and the closing celebration. Most tests call openTutorial and then jump straight to
 * a screen with setupFragments and its tag. They wait with pass so delayed posts and animations
 * finish before the checks. Results are read from the activity's result bottom sheet, by its state
 * and title. Leaving the tutorial is read from the activity the shadow records as started next.
 */
package com.brilavio.parsnip.OnBoarding;

import static com.brilavio.parsnip.OnBoarding.TutorialScreens.openTutorial;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tap;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.tapRow;
import static com.brilavio.parsnip.OnBoarding.TutorialScreens.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J8–J12: the tutorial's cards and sample questions, started from Welcome's "Let's go". */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static List<String> texts(TutorialActivity tutorial) {
        return AppRunner.visibleTexts(tutorial);
    }

    /**
     * A dot's colour is the default colour of its background tint. In the checks below the current
     * card's dot is gold and a later one is white.
     */
    private static int dot(View dot) {
        return dot.getBackgroundTintList().getDefaultColor();
    }

    /** J8: each info card's next button leads to the screen after it; the dots follow the cards. */
    @Test
    public void infoCardsLeadThroughTheTutorial() {
        TutorialActivity tutorial = openTutorial();
        assertTrue(texts(tutorial).contains("Welcome to Parsnip!"));
        int gold = tutorial.getColor(R.color.gold);
        int white = tutorial.getColor(R.color.white);
        assertEquals(gold, dot(tutorial.progressOne));
        assertEquals(white, dot(tutorial.progressTwo));

        tap(tutorial, R.id.fabNext);
        assertTrue(texts(tutorial).contains("How can you make water boil faster?"));
        // While a question is shown the dots are hidden altogether, not just dimmed.
        assertEquals(View.GONE, tutorial.progressViews.getVisibility());

        // setupFragments with a tag jumps straight to that screen. The 1000 ms pass lets it appear
        // before fabNext is tapped on it.
        tutorial.setupFragments("TUTORIAL_WHY_QUIZZES_FRAGMENT");
        pass(1000);
        tap(tutorial, R.id.fabNext);
        assertTrue(texts(tutorial).contains("Match each herb with its picture."));

        tutorial.setupFragments("TUTORIAL_MAKING_MISTAKES_FRAGMENT");
        pass(1000);
        tap(tutorial, R.id.fabNext);
        assertTrue(texts(tutorial).contains("0/4 SELECTED"));

        tutorial.setupFragments("TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT");
        pass(1000);
        assertEquals(gold, dot(tutorial.progressFour));
        tap(tutorial, R.id.fabNext);
        assertTrue(texts(tutorial).contains("You finished the tutorial!"));
    }

    /** J9: the right answer shows its explanation with a tick; next goes on to "Why quizzes?". */
    @Test
    public void multipleChoiceRightAnswerShowsTheTick() {
        TutorialActivity tutorial = openTutorial();
        tap(tutorial, R.id.fabNext);

        tapRow(tutorial, R.id.listAnswers, "Put a lid on the pot");

        // An answer raises the result sheet half expanded, with the answer's own title.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, tutorial.sheetBehaviorResult.getState());
        assertEquals("Top it off", tutorial.tvTitle.getText().toString());
        ImageView mark = tutorial.findViewById(R.id.imgKnowledgeAnswer);
        // The drawable's shadow gives the resource it was created from, which is how the tick is
        // told from the cross.
        assertEquals(R.drawable.checked, shadowOf(mark.getDrawable()).getCreatedFromResId());

        tap(tutorial, R.id.btnResult);
        // Result hides the sheet and moves on to the next card.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, tutorial.sheetBehaviorResult.getState());
        assertTrue(texts(tutorial).contains("Why quizzes?"));
    }

    /** J9, wrong answer: its own explanation, a cross, a red card and the red result colour. */
    @Test
    public void multipleChoiceWrongAnswerShowsTheCross() {
        TutorialActivity tutorial = openTutorial();
        tap(tutorial, R.id.fabNext);

        tapRow(tutorial, R.id.listAnswers, "Add salt to the water");

        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, tutorial.sheetBehaviorResult.getState());
        assertEquals("Saline solution", tutorial.tvTitle.getText().toString());
        ImageView mark = tutorial.findViewById(R.id.imgKnowledgeAnswer);
        assertEquals(R.drawable.wrong_answer, shadowOf(mark.getDrawable()).getCreatedFromResId());
        MaterialCardView card = tutorial.findViewById(R.id.layoutKnowledgeAnswer);
        // A wrong answer also sets the answer card's stroke to red.
        assertEquals(tutorial.getColor(R.color.red), card.getStrokeColorStateList().getDefaultColor());
        // The chosen wrong answer stays on screen behind the sheet.
        assertTrue(texts(tutorial).contains("Add salt to the water"));
    }

    /**
     * Finds the herb's index in the adapter's answers and taps the child at that index, assuming
     * child i is answer i. If no title matches, nothing is tapped and the test goes on.
     */
    private static void tapPicture(TutorialMatchingFragment matching, RecyclerView pictures, String herb) {
        for (int i = 0; i < matching.imgAnswersAdapter.answers.size(); i++) {
            if (((Answer) matching.imgAnswersAdapter.answers.get(i)).getTitle().equals(herb)) {
                tapRow(pictures, i);
                return;
            }
        }
    }

    private static TutorialMatchingFragment openMatching(TutorialActivity tutorial) {
        tutorial.setupFragments("TUTORIAL_MATCHING_FRAGMENT");
        pass(1000);
        return (TutorialMatchingFragment) tutorial.getSupportFragmentManager().findFragmentByTag("TUTORIAL_MATCHING_FRAGMENT");
    }

    /** J10: a title then its picture makes a pair; next enables at four pairs and shows them all. */
    @Test
    public void matchingAllPairsEnablesNext() {
        TutorialActivity tutorial = openTutorial();
        TutorialMatchingFragment matching = openMatching(tutorial);
        RecyclerView pictures = tutorial.findViewById(R.id.listImgAnswers);

        for (String herb : new String[]{"Italian Parsley", "Cilantro", "Basil", "Dill"}) {
            // Next must be off before each of the four pairs, so it cannot enable with fewer than
            // four.
            assertFalse(matching.btnNext.isEnabled());
            tapRow(tutorial, R.id.listTvAnswers, herb);
            tapPicture(matching, pictures, herb);
        }
        assertTrue(matching.btnNext.isEnabled());

        tap(tutorial, R.id.btnNext);
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, tutorial.sheetBehaviorResult.getState());
        assertEquals("You cracked the case!", tutorial.tvTitle.getText().toString());
        // The result list holds all four matched pairs.
        assertEquals(4, tutorial.recyclerVIewMatchingAnswers.getAdapter().getItemCount());

        tap(tutorial, R.id.btnResult);
        assertTrue(texts(tutorial).contains("Mistakes are fine"));
    }

    /** J10, wrong pair: the picture turns red and is not counted. */
    @Test
    public void matchingWrongPairIsNotCounted() {
        TutorialActivity tutorial = openTutorial();
        TutorialMatchingFragment matching = openMatching(tutorial);
        RecyclerView pictures = tutorial.findViewById(R.id.listImgAnswers);

        tapRow(tutorial, R.id.listTvAnswers, "Basil");
        for (int i = 0; i < matching.imgAnswersAdapter.answers.size(); i++) {
            if (((Answer) matching.imgAnswersAdapter.answers.get(i)).getTitle().equals("Dill")) {
                pictures.getChildAt(i).findViewById(R.id.cardPicAnswer).performClick();
                pass(300);
                MaterialCardView card = pictures.getChildAt(i).findViewById(R.id.cardPicAnswer);
                // A wrong pair marks the picture red and shows no tick on it.
                assertEquals(tutorial.getColor(R.color.red), card.getStrokeColorStateList().getDefaultColor());
                assertEquals(View.GONE, pictures.getChildAt(i).findViewById(R.id.imgChecked).getVisibility());
            }
        }
        // The wrong pair does not count toward the total, so next stays off.
        assertEquals(0, matching.correctAnswerCount);
        assertFalse(matching.btnNext.isEnabled());
    }

    /** J11: the counter follows the picks, next enables at four, the right four crack the case. */
    @Test
    public void multiselectFourRightPicksCrackTheCase() {
        TutorialActivity tutorial = openTutorial();
        tutorial.setupFragments("TUTORIAL_MULTISELECT_FRAGMENT");
        pass(1000);
        String[] mistakes = {"Cooking everything on high heat", "Using blunt knives", "Not using enough salt", "Leaving the stove unattended"};
        for (int i = 0; i < mistakes.length; i++) {
            assertFalse(tutorial.findViewById(R.id.btnNext).isEnabled());
            tapRow(tutorial, R.id.listAnswers, mistakes[i]);
            // The counter reads i + 1 over four; for example, after the first pick (i = 0) it
            // reads 1/4 SELECTED.
            assertTrue(texts(tutorial).contains((i + 1) + "/4 SELECTED"));
        }
        assertTrue(tutorial.findViewById(R.id.btnNext).isEnabled());
        // A fifth pick disables next again; taking it back enables it.
        tapRow(tutorial, R.id.listAnswers, "Cleaning as you go");
        assertTrue(texts(tutorial).contains("5/4 SELECTED"));
        assertFalse(tutorial.findViewById(R.id.btnNext).isEnabled());
        tapRow(tutorial, R.id.listAnswers, "Cleaning as you go");
        assertTrue(tutorial.findViewById(R.id.btnNext).isEnabled());

        tap(tutorial, R.id.btnNext);
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, tutorial.sheetBehaviorResult.getState());
        assertEquals("You cracked the case!", tutorial.tvTitle.getText().toString());

        tap(tutorial, R.id.btnResult);
        assertTrue(texts(tutorial).contains("Levels carry over"));
    }

    /** J11, left at once: back while the cards are still appearing leaves the tutorial for Welcome. */
    @Test
    public void multiselectLeftWhileItsCardsAppear() {
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.btnLetsGo).performClick();
        AppRunner.settle();
        // The tutorial is built by hand from Welcome's started intent so the test holds the
        // controller and can drive the lifecycle through to destroy.
        ActivityController<TutorialActivity> controller =
                Robolectric.buildActivity(TutorialActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        TutorialActivity tutorial = controller.get();
        pass(1000);
        tutorial.setupFragments("TUTORIAL_MULTISELECT_FRAGMENT");
        // Only 50 ms pass, so the cards are still appearing when back is pressed, though all seven
        // rows are already laid out.
        pass(50);
        assertEquals(7, ((RecyclerView) tutorial.findViewById(R.id.listAnswers)).getChildCount());

        tutorial.onBackPressed();
        // The activity is torn down with the cards' delayed posts still pending. Running the clock
        // afterwards makes any post that fails on a destroyed screen fail the test.
        controller.pause().stop().destroy();
        pass(1000);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    /** J12: three stars and confetti, then Continue leaves the tutorial for onboarding. */
    @Test
    public void celebrationLeadsToOnboarding() {
        TutorialActivity tutorial = openTutorial();
        tutorial.setupFragments("TUTORIAL_CELEBRATION_FRAGMENT");
        // 2500 ms lets the stars, the confetti and the buttons all appear.
        pass(2500);

        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.imgThreeStar).getVisibility());
        // The confetti view holds two parties.
        assertEquals(2, ((KonfettiView) tutorial.findViewById(R.id.konfettiView)).getParties().size());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.linearButtons).getVisibility());

        tap(tutorial, R.id.btnContinue);
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Continue both starts onboarding and finishes the tutorial.
        assertTrue(tutorial.isFinishing());
    }
}
