/*
 * Tests the comments sheet of question qKnowledge1, reached by playing a game and following the
 * result sheet's comment link. The first test checks that the seeded comment shows and that the
 * post button stays disabled for whitespace alone but enables for real text. It then checks that
 * posting adds the comment under the poster's name, stores it and clears the input. The second
 * test renders with native graphics and compares the centre colour of each avatar background. Two
 * users have set colours; the third has no avatar, so it is matched against the plain drawable's
 * centre pixel.
 */
package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** J33: the result sheet's comment link lists the question's comments; a typed comment is posted. */
@RunWith(RobolectricTestRunner.class)
public class CommentsQuestionTest {
    @Test
    public void questionCommentsShowAndANewOneIsPosted() throws Exception {
        Dialog sheet = CommentsScreens.openQuestionComments();
        View screen = sheet.getWindow().getDecorView();
        assertTrue(CommentsScreens.texts(screen).containsAll(
                List.of("Chef Google", "I always mix up parsley and cilantro!")));

        View post = sheet.findViewById(R.id.fabPostComment);
        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText(" ");
        // A single space leaves the button disabled, so whitespace alone does not count as comment
        // text.
        assertFalse(post.isEnabled());
        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText("Parsley is the milder one.");
        assertTrue(post.isEnabled());
        post.performClick();
        AppRunner.settle();

        assertTrue(CommentsScreens.texts(screen).containsAll(
                List.of("Sam Cook", "Parsley is the milder one.", "I always mix up parsley and cilantro!")));
        assertTrue(CommentsScreens.storedTexts("Questions", "qKnowledge1").contains("Parsley is the milder one."));
        // The input is cleared after a successful post.
        assertEquals("", ((EditText) sheet.findViewById(R.id.txtPostComment)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachCommentKeepsItsAvatarColour() throws Exception {
        // A comment by someone who has no avatar yet, beside Chef Google's orange one.
        FirebaseFirestore.getInstance().collection("Questions").document("qKnowledge1").collection("Comments")
                .document("cmtQ2").set(Map.of("createdAt", 1700001800000L, "text", "Basil goes in last.",
                        "hidden", false, "reports", List.of(), "user", Map.of("userId", "someone", "name", "Pat Doe")));
        // The extra comment is written before the sheet opens, so it is part of the list loaded
        // when the sheet opens.
        Dialog sheet = CommentsScreens.openQuestionComments();
        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText("Parsley is the milder one.");
        sheet.findViewById(R.id.fabPostComment).performClick();
        AppRunner.settle();

        View screen = sheet.getWindow().getDecorView();
        // Comparing hex strings of the packed ARGB ints makes a mismatch readable in the failure
        // message.
        assertEquals(Integer.toHexString(Color.parseColor("#F4A261")), avatarColour(screen, "Chef Google"));
        assertEquals(Integer.toHexString(Color.parseColor("#8BC34A")), avatarColour(screen, "Sam Cook"));
        // A user with no avatar keeps the background drawable's own colour, so the expected value
        // is that drawable's decoded centre pixel.
        Bitmap plain = BitmapFactory.decodeResource(screen.getResources(), R.drawable.avatar_background);
        assertEquals(Integer.toHexString(plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 2)), avatarColour(screen, "Pat Doe"));
    }

    /** The colour drawn at the centre of the avatar background in the comment row showing this name. */
    private static String avatarColour(View screen, String name) {
        // Walks up from the name's TextView until an ancestor contains an imgAvatar; that ancestor
        // is the comment's row.
        View row = CommentsScreens.find(screen, name);
        while (row.findViewById(R.id.imgAvatar) == null) {
            row = (View) row.getParent();
        }
        Drawable background = row.findViewById(R.id.imgAvatar).getBackground();
        // Draws the drawable into a 48×48 bitmap and samples pixel (24, 24), its centre, so edge
        // effects of the shape do not affect the result.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 48, 48);
        background.draw(new Canvas(bitmap));
        return Integer.toHexString(bitmap.getPixel(24, 24));
    }
}
