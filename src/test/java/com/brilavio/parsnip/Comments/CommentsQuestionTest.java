package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertFalse(post.isEnabled());
        ((EditText) sheet.findViewById(R.id.txtPostComment)).setText("Parsley is the milder one.");
        assertTrue(post.isEnabled());
        post.performClick();
        AppRunner.settle();

        assertTrue(CommentsScreens.texts(screen).containsAll(
                List.of("Sam Cook", "Parsley is the milder one.", "I always mix up parsley and cilantro!")));
        assertTrue(CommentsScreens.storedTexts("Questions", "qKnowledge1").contains("Parsley is the milder one."));
        assertEquals("", ((EditText) sheet.findViewById(R.id.txtPostComment)).getText().toString());
    }
}
