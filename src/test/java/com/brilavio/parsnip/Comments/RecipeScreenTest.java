package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** J39: the dish's recipe card opens the recipe; opening and "I made this" are recorded on the user. */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {
    @Test
    public void recipeShowsAndRecordsOpenedAndMade() throws Exception {
        HomeActivity home = CommentsScreens.openRecipe();

        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.containsAll(List.of("Pasta al Pomodoro", "30 min", "Parsnip Kitchen",
                "200 g", "spaghetti", "1.", "Boil salted water and cook the pasta.",
                "3.", "Toss the pasta in the sauce and finish with basil.",
                "Sam Cook", "Made this tonight, so good.")));
        // The list equals exactly [recPasta], so opening the recipe recorded it once.
        assertEquals(List.of("recPasta"), user().get("openedRecipes"));

        View made = home.findViewById(R.id.btnIMadeThis);
        made.performClick();
        AppRunner.settle();

        assertEquals(View.GONE, made.getVisibility());
        // completedRecipes holds maps; the id field of the first one must name the recipe.
        assertEquals("recPasta", ((Map<?, ?>) ((List<?>) user().get("completedRecipes")).get(0)).get("id"));
    }

    /**
     * Reads seedUser1's stored fields afresh on each call, so the second check sees what the tap
     * wrote.
     */
    private static Map<String, Object> user() {
        return FirebaseFirestore.getInstance().collection("Users").document("seedUser1").get().getResult().getData();
    }
}
