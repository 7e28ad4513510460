/*
 * Opens the recipe's comments sheet as the seeded cook and checks that the seeded comment is
 * listed with its author's name. It then posts a new comment and checks that it shows beside the
 * old one and reaches the recipe's stored Comments.
 */
package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J40: the recipe's comments sheet lists its comments; a typed comment is posted to the list and the store. */
@RunWith(RobolectricTestRunner.class)
public class RecipeCommentsTest {
    @Test
    public void recipeCommentsShowAndANewOneIsPosted() throws Exception {
        Dialog sheet = CommentsScreens.openRecipeComments();
        View screen = sheet.getWindow().getDecorView();
        assertTrue(CommentsScreens.texts(screen).containsAll(List.of("Sam Cook", "Made this tonight, so good.")));

        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText("Added chilli flakes.");
        sheet.findViewById(R.id.fabPostComment).performClick();
        // settle lets the post complete, so both the list and the store reflect it before the
        // checks run.
        AppRunner.settle();

        assertTrue(CommentsScreens.texts(screen).containsAll(List.of("Made this tonight, so good.", "Added chilli flakes.")));
        assertTrue(CommentsScreens.storedTexts("Recipes", "recPasta").contains("Added chilli flakes."));
    }
}
