/*
 * Plays a level as the second of the day, with one wrong answer, and expects a two-star result and
 * a feedback invitation. After the invitation is accepted, feedback is sent twice. An empty text
 * is refused with a toast and nothing is stored. A filled text is written as one Feedbacks
 * document, and the field is then cleared. The feedbacks helper reads the whole Feedbacks
 * collection after settling, so the counts assume it starts empty.
 */
package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AfterFeedbackTest {

    /** A second level that day, half right: two stars and the feedback invitation; the sent text lands in Feedbacks. */
    @Test
    public void twoStarLevelFeedbackIsStored() throws Exception {
        // Played first so this level is the second of the day.
        AfterPlay.firstLevelOfTheDay();
        GameActivity game = (GameActivity) AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        // The first answer is wrong, so that question comes back after the other: three answers
        // for two questions.
        AfterPlay.answer(game, "A pinch");
        AfterPlay.answer(game, "Chef's knife");
        AfterPlay.answer(game, "About a tablespoon");
        assertTrue(AppRunner.visibleTexts(game).toString(), AppRunner.visibleTexts(game).contains("Good job!"));

        AlertDialog invitation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(invitation.isShowing());
        assertEquals("Looks good!", shadowOf(invitation).getTitle().toString());
        // Accepting the invitation brings up the feedback input used below.
        invitation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AfterPlay.pass(500);

        AfterPlay.click(game.btnSendFeedback);
        assertEquals(game.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // An empty text must store nothing.
        assertTrue(feedbacks().isEmpty());

        game.txtFeedback.setText("More pasta levels please");
        AfterPlay.click(game.btnSendFeedback);
        List<Map<String, Object>> stored = feedbacks();
        assertEquals(1, stored.size());
        Map<String, Object> feedback = stored.get(0);
        assertEquals("More pasta levels please", feedback.get("text"));
        // The source and levelId tie the feedback to the level-completed screen it came from.
        assertEquals("complete_level", feedback.get("source"));
        assertEquals("lvlTech1", feedback.get("levelId"));
        assertEquals("seedUser1", feedback.get("userId"));
        assertNull(feedback.get("question"));
        // Only the type of createdAt is checked, since its value depends on the clock.
        assertTrue(feedback.get("createdAt") instanceof Number);
        // The field is cleared after a successful send.
        assertEquals("", game.txtFeedback.getText().toString());
    }

    private static List<Map<String, Object>> feedbacks() {
        // The query finishes only once settle runs, so getResult is read after it.
        Task<QuerySnapshot> read = FirebaseFirestore.getInstance().collection("Feedbacks").get();
        AppRunner.settle();
        List<Map<String, Object>> list = new ArrayList<>();
        for (QueryDocumentSnapshot document : read.getResult()) {
            list.add(document.getData());
        }
        return list;
    }
}
