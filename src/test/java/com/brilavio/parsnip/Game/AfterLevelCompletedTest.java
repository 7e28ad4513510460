package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilavio.parsnip.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AfterLevelCompletedTest {

    /** All answers right: three stars, stored in History, the level_stars badge, then the streak step. */
    @Test
    public void allRightGivesThreeStarsInHistoryAndTheBadge() throws Exception {
        AfterPlay.merge("Users/seedUser1", Map.of("badges", List.of("badgeTutorial")));
        Activity game = AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        AfterPlay.answer(game, "About a tablespoon");
        AfterPlay.answer(game, "Chef's knife");

        List<String> texts = AppRunner.visibleTexts(game);
        assertTrue(texts.toString(), texts.contains("Awesome!"));
        Map<String, Object> history = AfterPlay.doc("Users/seedUser1/History/lvlTech1");
        assertEquals(3L, ((Number) history.get("stars")).longValue());
        assertNotNull(history.get("date"));
        assertTrue(((List<?>) AfterPlay.doc("Users/seedUser1").get("badges")).contains("badgeLevelStars"));
        // The seeded streak was last counted long ago: this level adds today, so only Continue shows.
        assertTrue(texts.toString(), texts.contains("Continue"));
        assertFalse(texts.toString(), texts.contains("Next level"));
    }
}
