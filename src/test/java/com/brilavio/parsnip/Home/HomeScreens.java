package com.brilavio.parsnip.Home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.R;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Shared steps of the Home tests: open Home as the seeded cook, find and tap what the user sees. */
final class HomeScreens {
    private HomeScreens() {
    }

    /** Signs in as the seeded cook and starts the app from its launcher; the winter popup was seen. */
    static HomeActivity openHome() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("WINTER", true).commit();
        AppRunner.probeReachable();
        AppRunner.signIn("cook@example.com", "secret123");
        return (HomeActivity) AppRunner.launch();
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView find(View root, String text) {
        return AppRunner.findText(root, text);
    }

    /** Taps the shown text: the nearest view from it upwards that reacts to clicks. */
    static void tap(HomeActivity home, String text) {
        View view = find(home.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("Not on screen: " + text + " in " + AppRunner.visibleTexts(home));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.settle();
    }

    /** How many filled stars the level row showing this title has. */
    static int stars(HomeActivity home, String levelTitle) {
        View row = find(home.getWindow().getDecorView(), levelTitle);
        while (row.getId() != R.id.cardLevel) {
            row = (View) row.getParent();
        }
        int filled = 0;
        for (int id : new int[]{R.id.imgLevelOneStar, R.id.imgLevelTwoStar, R.id.imgLevelThreeStar}) {
            if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.star_selected) {
                filled++;
            }
        }
        return filled;
    }
}
