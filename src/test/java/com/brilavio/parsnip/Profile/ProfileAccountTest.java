package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;
import com.segment.analytics.IntegrationOperation$8$1;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** J41–J43 for the seeded account: profile, stats and badges tabs, and a badge unlocked meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAccountTest {

    @Test
    public void profileShowsNameStatsAndBadgesAndAnUnlockPopsUp() throws Exception {
        HomeActivity home = ProfileScreens.profile(ProfileScreens.account());

        // J41: the stored name, no save-progress banner and no tutorial for an account.
        assertEquals("Sam Cook", ((TextView) home.findViewById(R.id.tvProfileName)).getText().toString());
        assertEquals(View.GONE, ProfileScreens.profileFragment(home).frmSaveProgress.getVisibility());
        assertEquals(View.GONE, ProfileScreens.profileFragment(home).layoutTutorialView.getVisibility());
        assertEquals(View.VISIBLE, home.tvSettings.getVisibility());
        assertEquals("Profile", home.tvToolbarTitle.getText().toString());

        // J42: figures from the seeded user and History (lvlShop1 3 stars, lvlIngr1 2 stars; streak 3/5).
        assertEquals("2", text(home, R.id.tvLevelsCompleted));
        assertEquals("5", text(home, R.id.tvStarCount));
        assertEquals("3", text(home, R.id.tvCurrentStreak));
        assertEquals("5", text(home, R.id.tvLongestStreak));
        assertEquals("1", text(home, R.id.tvThreeStarLevels));

        // J43: the seven badges, the two held ones first and untinted, the others tinted grey.
        RecyclerView badges = home.findViewById(R.id.recyclerViewBadges);
        assertEquals(7, badges.getAdapter().getItemCount());
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.indexOf("Star Student") < texts.indexOf("Home Cook"));
        assertTrue(texts.indexOf("First Steps") < texts.indexOf("Home Cook"));
        assertNull(((ImageView) badges.getChildAt(0).findViewById(R.id.imgBadge)).getImageTintList());
        assertNotNull(((ImageView) badges.getChildAt(6).findViewById(R.id.imgBadge)).getImageTintList());

        // An unlock while the badges are open: stored, shown in a popup a second later, and marked seen.
        ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl).checkToUnlockBadge(home, "complete_recipe");
        AppRunner.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppRunner.settle();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("Home Cook", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((List<?>) ProfileScreens.userDoc("seedUser1").get("badges")).contains("badgeCompleteRecipe"));
        assertEquals(Boolean.FALSE, ProfileScreens.userDoc("seedUser1").get("hasUnseenBadges"));
        assertTrue(AppRunner.visibleTexts(home).indexOf("Home Cook") < AppRunner.visibleTexts(home).indexOf("Critic"));
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
