/*
 * Tests single repository rules on the hub returned by Request.getInstance(). Onboarding depends
 * on a picked experience. Tutorial steps show while unfinished or when no record exists. All
 * levels count as played once each non-tutorial level has history. A badge type unlocks only once.
 * A wrong password fails and leaves nobody signed in. The first two tests change the cached user
 * directly and call the rule. The others start through DataSession.home or the sign-in object, and
 * they settle pending work before asserting.
 */
package com.brilavio.parsnip.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.TutorialProgress;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.segment.analytics.IntegrationOperation$8$1;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.OkHttpCall$1;

/** Issue 3: the rules the repositories implement. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void onboardedMeansAnExperienceWasPicked() {
        ParsnipUser user = Request.getInstance().getUser();
        user.setExperience(null);
        // The argument is null here; the result depends only on the cached user's experience.
        assertFalse(Request.getInstance().isUserOnboarded(null));
        user.setExperience("beginner");
        assertTrue(Request.getInstance().isUserOnboarded(null));
    }

    @Test
    public void tutorialStepsShowUntilDoneAndForAUserWithoutRecord() {
        ParsnipUser user = Request.getInstance().getUser();
        // A null tutorial record means each step shows, checked here with PROFILE.
        user.setTutorial(null);
        assertTrue(Request.getInstance().shouldShowTutorial("PROFILE"));
        // The second flag is the only false one. HOME counts as done while DISH still shows, so
        // DISH follows that flag.
        user.setTutorial(new TutorialProgress(true, false, true, true, true));
        assertFalse(Request.getInstance().shouldShowTutorial("HOME"));
        assertTrue(Request.getInstance().shouldShowTutorial("DISH"));
    }

    @Test
    public void allLevelsPlayedOnlyWhenEveryScoredLevelHasHistory() {
        DataSession.home();
        // The seeded history covers only two levels, so not every scored level is played yet.
        assertFalse(Request.getInstance().userPlayedAllLevelsInGame());

        CollectionReference history = ((CollectionReference) ((Request) Request.getInstance().method).url)
                .document("seedUser1").collection("History");
        for (Level level : new ArrayList<>((ArrayList<Level>) ((DishRepository) Request.getInstance().body).dishes)) {
            // Tutorial levels get no result, so the final assertion shows the rule ignores them.
            if (!level.isTutorialLevel()) {
                history.document(level.getLevelId()).set(Collections.singletonMap("stars", 1L), SetOptions.merge());
            }
        }
        AppRunner.settle();

        assertTrue(Request.getInstance().userPlayedAllLevelsInGame());
    }

    @Test
    public void aBadgeOfATypeIsUnlockedOnce() {
        HomeActivity home = DataSession.home();
        IntegrationOperation$8$1 badges = (IntegrationOperation$8$1) Request.getInstance().lazyCacheControl;

        // The first unlock stores the badge on the user document, sets hasUnseenBadges and shows a
        // popup.
        badges.checkToUnlockBadge(home, "complete_recipe");
        // The popup shows a second after the write.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(Request.getInstance().getUser().getBadges().contains("badgeCompleteRecipe"));
        assertEquals(true, DataSession.stored("Users/seedUser1").get("hasUnseenBadges"));
        // Three stored badges: the two the seeded user already had plus this one.
        assertEquals(3, ((List<?>) DataSession.stored("Users/seedUser1").get("badges")).size());
        assertNotNull(ShadowDialog.getLatestDialog());

        // A second request for the same type must leave the count at three and add no duplicate.
        badges.checkToUnlockBadge(home, "complete_recipe");
        AppRunner.settle();
        assertEquals(3, ((List<?>) DataSession.stored("Users/seedUser1").get("badges")).size());
    }

    @Test
    public void wrongPasswordFailsWithItsCodeAndSignsNobodyIn() {
        // Signing out first means a null signed-in user afterwards can only come from the failed
        // login.
        OkHttpCall$1.getInstance().signOut();
        Task<?> login = OkHttpCall$1.getInstance().loginWithEmailAndPassword(null, "cook@example.com", "wrong");
        AppRunner.settle();

        assertFalse(login.isSuccessful());
        // The failure surfaces as a FirebaseAuthException whose code tells a wrong password apart
        // from other sign-in errors.
        assertEquals("ERROR_WRONG_PASSWORD", ((FirebaseAuthException) login.getException()).getErrorCode());
        assertNull(OkHttpCall$1.getInstance().signedInUser);
    }
}
