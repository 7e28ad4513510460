/*
 * Opens the recipe's comments sheet as the seeded cook, who wrote its seeded comment, and deletes
 * that comment through its popup. On one's own comment, item 0 is hidden and item 1 is shown.
 * Picking item 1 empties the stored comments and replaces the list with its empty-state text.
 */
package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The popup on one's own comment offers only "delete"; it removes the comment from the list and the store. */
@RunWith(RobolectricTestRunner.class)
public class CommentsDeleteTest {
    @Test
    public void deletingOnesOwnCommentRemovesIt() throws Exception {
        Dialog sheet = CommentsScreens.openRecipeComments();

        PopupMenu menu = CommentsScreens.openCommentMenu(sheet, "Made this tonight, so good.");
        assertFalse(menu.getMenu().getItem(0).isVisible());
        assertTrue(menu.getMenu().getItem(1).isVisible());
        // pick calls the menu's click listener directly, as a tap would, and then settles.
        CommentsScreens.pick(menu, 1);

        View screen = sheet.getWindow().getDecorView();
        assertTrue(CommentsScreens.stored("Recipes", "recPasta").isEmpty());
        assertFalse(CommentsScreens.texts(screen).contains("Made this tonight, so good."));
        // The empty-state line appears once no comment is left.
        assertTrue(CommentsScreens.texts(screen).contains("No comments yet. Be the first one!"));
    }
}
