/*
 * Marks the seeded cook as banned in the Users store, opens a recipe's comments sheet and tries to
 * post. The toast text and the stored comments, still only the seeded one, show the post was
 * refused.
 */
package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.brilavio.parsnip.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A banned user is told commenting is unavailable, and nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class CommentsBannedTest {
    @Test
    public void bannedUserCannotComment() throws Exception {
        // The flag is written before openRecipeComments signs in, so it is already in place for
        // the whole session.
        FirebaseFirestore.getInstance().collection("Users").document("seedUser1").update("banned", true);
        Dialog sheet = CommentsScreens.openRecipeComments();

        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText("Let me in");
        sheet.findViewById(R.id.fabPostComment).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.commenting_unavailable),
                ShadowToast.getTextOfLatestToast());
        // Exactly the seeded comment remains; the typed text never reached the store.
        assertEquals(List.of("Made this tonight, so good."), CommentsScreens.storedTexts("Recipes", "recPasta"));
    }
}
