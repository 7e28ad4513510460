package com.brilavio.parsnip.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AfterStreakTest {

    private static final int[] WEEK = {R.id.imgMonday, R.id.imgTuesday, R.id.imgWednesday, R.id.imgThursday,
            R.id.imgFriday, R.id.imgSaturday, R.id.imgSunday};

    /**
     * Continue opens the streak screen; sharing saves the streak as a JPEG in the app's own folder and
     * shares it, with no storage permission to ask for on this Android (13 and later never grant it).
     * With no streak stored, the share reads 0 days.
     */
    @Test
    public void streakScreenShowsTheStreakAndSharesItsPicture() throws Exception {
        // Stored: a streak of three days whose last level was played yesterday.
        long yesterday = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        AfterPlay.merge("Users/seedUser1", Map.of("streak", Map.of("total", 3, "lastDate", yesterday,
                "activeStreak", true, "longestStreak", 3)));
        GameActivity game = (GameActivity) AfterPlay.startLevel("cook@example.com", "secret123", "lvlTech1");
        AfterPlay.answer(game, "About a tablespoon");
        AfterPlay.answer(game, "Chef's knife");
        AfterPlay.tap(game, "Continue");
        AfterPlay.pass(1000);

        View streak = game.fm.findFragmentByTag("STREAK_FRAGMENT").getView();
        // Today's first level adds one day to yesterday's streak, and it is now the longest.
        assertEquals("4", ((TextView) streak.findViewById(R.id.tvTotalStreakCount)).getText().toString());
        assertEquals(4L, ((Number) ((Map<?, ?>) AfterPlay.doc("Users/seedUser1").get("streak")).get("longestStreak")).longValue());
        int today = LocalDate.now().getDayOfWeek().getValue();
        for (int day = 1; day <= 7; day++) {
            boolean checked = day <= today && day > today - 4;
            int drawable = shadowOf(((ImageView) streak.findViewById(WEEK[day - 1])).getDrawable()).getCreatedFromResId();
            assertEquals("day " + day, checked ? R.drawable.ic_streak_checked : R.drawable.ic_streak_unchecked, drawable);
        }
        assertTrue(((List<?>) AfterPlay.doc("Users/seedUser1").get("badges")).contains("badgeStreak"));

        AfterPlay.click(streak.findViewById(R.id.imgShare));
        assertNull(shadowOf(game).getLastRequestedPermission());

        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Parsnip streak is 4 days"));
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brilavio.parsnip.provider", picture.getAuthority());
        File saved = new File(new File(game.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Screenshots"),
                picture.getLastPathSegment());
        assertTrue(saved.getPath(), saved.isFile());
        try (InputStream in = new FileInputStream(saved)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The provider serves that file under the shared URI.
        try (Cursor cursor = game.getContentResolver().query(picture, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(saved.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        // A user whose stored streak is gone (none yet, or progress reset) shares 0 days.
        AfterPlay.merge("Users/seedUser1", Collections.singletonMap("streak", null));
        AfterPlay.click(streak.findViewById(R.id.imgShare));
        Intent noStreakShare = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(noStreakShare.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Parsnip streak is 0 days"));
    }
}
