package com.brilavio.parsnip.Game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

/** Plays a seeded level the way a user does, for the after-level tests. */
public final class AfterPlay {
    private AfterPlay() {
    }

    /** Signs in, opens the app, and starts the level as the app's next-level path does. */
    static Activity startLevel(String email, String password, String levelId) throws Exception {
        // The sound device: every sound the app plays is a valid one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AppRunner.probeReachable();
        AppRunner.signIn(email, password);
        Activity home = AppRunner.launch();
        for (Level level : (ArrayList<Level>) ((DishRepository) Request.getInstance().body).dishes) {
            if (level.getLevelId().equals(levelId)) {
                ((ExchangeFinder) Request.getInstance().url).currentLevel = level;
            }
        }
        Activity game = AppRunner.start(new Intent(home, SplashLoadingLevelActivity.class));
        pass(1000);
        return game;
    }

    /** Taps the answer card with this text, then the result sheet's button. */
    public static void answer(Activity game, String text) {
        tap(game, text);
        pass(2000);
        click(game.findViewById(R.id.btnResult));
    }

    static void click(View view) {
        view.performClick();
        pass(2500);
    }

    /** Taps the shown view with this text (or its first clickable parent). */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("Nothing to tap for " + text + " in " + AppRunner.visibleTexts(activity));
        }
        view.performClick();
        pass(500);
    }

    private static View find(View view, String text) {
        return AppRunner.findText(view, text);
    }

    /** Lets this much time go by on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRunner.settle();
    }

    static DocumentReference ref(String path) {
        int split = path.lastIndexOf('/');
        String collection = path.substring(0, split);
        String[] parts = collection.split("/");
        com.google.firebase.firestore.CollectionReference ref = FirebaseFirestore.getInstance().collection(parts[0]);
        for (int i = 1; i < parts.length; i += 2) {
            ref = ref.document(parts[i]).collection(parts[i + 1]);
        }
        return ref.document(path.substring(split + 1));
    }

    /** The stored fields of the document at this path, or null. */
    static Map<String, Object> doc(String path) {
        Task<DocumentSnapshot> read = ref(path).get();
        AppRunner.settle();
        return read.getResult().exists() ? read.getResult().getData() : null;
    }

    static void merge(String path, Map<String, Object> fields) {
        ref(path).set(fields, SetOptions.merge());
        AppRunner.settle();
    }

    /**
     * The seeded cook's first level of the day (lvlEquip1, outside the target dish, all right),
     * which counts today in the streak, played to the streak screen it leads to.
     */
    static void firstLevelOfTheDay() throws Exception {
        Activity game = startLevel("cook@example.com", "secret123", "lvlEquip1");
        answer(game, "Chef's knife");
        tap(game, "Continue");
        pass(1000);
        game.finish();
        pass(500);
    }
}
