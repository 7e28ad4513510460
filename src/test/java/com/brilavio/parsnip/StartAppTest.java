package com.brilavio.parsnip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brilavio.parsnip.Misc.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * J1: the app started from its launcher with nobody signed in reaches Welcome and its two buttons.
 * Also the README's start command: it prints the screen's texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherWithNobodySignedInShowsWelcome() throws Exception {
        Activity screen = AppRunner.launch();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppRunner.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        AppRunner.savePng(screen, png);
        System.out.println("Saved " + png.getAbsolutePath());

        assertTrue(screen instanceof WelcomeActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLetsGo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLogIn).getVisibility());
        assertTrue(screen.findViewById(R.id.btnLetsGo).isEnabled());
    }
}
