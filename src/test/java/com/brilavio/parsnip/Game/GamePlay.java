package com.brilavio.parsnip.Game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.R;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

/** Shared steps of the game tests: a signed-in user starting a seeded level as the app does. */
final class GamePlay {
    private GamePlay() {
    }

    /** Signs in the seeded cook, starts the app, then opens the level the way a level row does. */
    static Activity startLevel(String levelId) throws Exception {
        return AppRunner.start(levelIntent(levelId));
    }

    /** The intent a level row starts, with the level handed over in the game session. */
    static Intent levelIntent(String levelId) throws Exception {
        // The device plays the app's short sounds (answer, level finished) as any media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AppRunner.probeReachable();
        AppRunner.signIn("cook@example.com", "secret123");
        Activity home = AppRunner.launch();
        Level level = null;
        for (Level l : (ArrayList<Level>) ((DishRepository) Request.getInstance().body).dishes) {
            if (l.getLevelId().equals(levelId)) {
                level = l;
            }
        }
        session().currentLevel = level;
        return new Intent(home, SplashLoadingLevelActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    static ExchangeFinder session() {
        return (ExchangeFinder) Request.getInstance().url;
    }

    static ArrayList<Question> questions() {
        return (ArrayList<Question>) session().questionsInPlay;
    }

    /** Lets the delayed reveals, animations and posted steps run. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRunner.settle();
    }

    /** The list item (within the list found under id) whose text view shows text. */
    static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The row of a picture list whose bound answer has the given title. */
    static View pictureRow(Activity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        ArrayList<?> answers = (ArrayList<?>) answersOf(list.getAdapter());
        for (int i = 0; i < answers.size(); i++) {
            if (((Answer) answers.get(i)).getTitle().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no picture " + title);
    }

    private static Object answersOf(RecyclerView.Adapter<?> adapter) {
        try {
            return adapter.getClass().getField("answers").get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view and lets its press animation and the posted result run. */
    static void tap(View view) {
        view.performClick();
        idle(1500);
    }

    /** Taps the answer card of the single-choice row showing title. */
    static void tapKnowledge(Activity game, String title) {
        tap(row(game, R.id.listAnswers, title).findViewById(R.id.cardAnswer));
    }

    /** The result sheet's Next / Complete button. */
    static void next(Activity game) {
        game.findViewById(R.id.btnResult).performClick();
        idle(1500);
    }

    /** Drags the ordering row showing title to the place of the row showing over, then lets go. */
    static void drag(Activity game, String title, String over) {
        RecyclerView list = game.findViewById(R.id.listAnswers);
        View from = row(game, R.id.listAnswers, title);
        View to = row(game, R.id.listAnswers, over);
        float x = from.getLeft() + from.getWidth() / 2f;
        float y0 = from.getTop() + from.getHeight() / 2f;
        float y1 = to.getTop() + to.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int step = 1; step <= 4; step++) {
            float y = y0 + (y1 - y0) * step / 4f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
        idle(1000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
