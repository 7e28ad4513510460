/*
 * Opens qKnowledge1's comments sheet as the seeded cook and reports another user's comment through
 * its popup. On someone else's comment, item 0 is visible and item 1 hidden. Picking item 0 must
 * leave the reporter's id as the only entry in the first stored comment's reports and show the
 * success toast.
 */
package com.brilavio.parsnip.Comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.PopupMenu;

import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The popup on someone else's comment offers only "report"; it adds the reporter to the comment's reports. */
@RunWith(RobolectricTestRunner.class)
public class CommentsReportTest {
    @Test
    public void reportingAddsTheReporterToReports() throws Exception {
        Dialog sheet = CommentsScreens.openQuestionComments();

        PopupMenu menu = CommentsScreens.openCommentMenu(sheet, "I always mix up parsley and cilantro!");
        assertTrue(menu.getMenu().getItem(0).isVisible());
        assertFalse(menu.getMenu().getItem(1).isVisible());
        CommentsScreens.pick(menu, 0);

        // The list must equal exactly [seedUser1], so the report adds one entry and nothing else.
        assertEquals(List.of("seedUser1"), CommentsScreens.stored("Questions", "qKnowledge1").get(0).get("reports"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comment_report_success),
                ShadowToast.getTextOfLatestToast());
    }
}
