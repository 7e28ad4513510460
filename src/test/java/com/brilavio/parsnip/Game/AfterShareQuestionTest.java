/*
 * Taps the share icon during a level. It checks that a chooser wrapping an ACTION_SEND intent is
 * started with the question's link as its text, and that a share_content event carrying the same
 * link was tracked.
 */
package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilavio.parsnip.R;
import com.segment.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfterShareQuestionTest {

    /** The share icon on a question builds its link and sends it through the system share sheet. */
    @Test
    public void sharingAQuestionSendsItsLink() throws Exception {
        Activity game = AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        // Activities started while the level was launching are cleared, so the next started
        // activity is the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AfterPlay.click(game.findViewById(R.id.imgShare));

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = "https://links.example/qKnowledge2?channel=app&feature=sharing&campaign=share_question&stage=qKnowledge2";
        // The question id appears both as the path and as the stage parameter, and the whole
        // string must match.
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        boolean recorded = false;
        // Any tracked share_content event with the same url passes; other events are ignored.
        for (Analytics.Event event : Analytics.with(game).tracked) {
            recorded |= event.name().equals("share_content") && link.equals(event.properties().get("url"));
        }
        assertTrue(recorded);
    }
}
