package com.brilavio.parsnip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavio.parsnip.Home.SplashMainLoadingActivity;

import retrofit2.OkHttpCall$1;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as a launcher would, under Robolectric, following the activities it starts. */
public final class AppRunner {
    private AppRunner() {
    }

    private static ServerSocket probeTarget;

    /** Signs in through the app's own auth session, as a returning user would be. */
    public static void signIn(String email, String password) {
        OkHttpCall$1.getInstance().loginWithEmailAndPassword(null, email, password);
        settle();
    }

    /** Points the app's connectivity probe at a socket listening on this machine. */
    public static void probeReachable() throws IOException {
        if (probeTarget == null) {
            probeTarget = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        }
        System.setProperty("parsnip.probe", "127.0.0.1:" + probeTarget.getLocalPort());
    }

    /** Points the app's connectivity probe at a port on this machine where nothing listens. */
    public static void probeUnreachable() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        System.setProperty("parsnip.probe", "127.0.0.1:" + port);
    }

    /** The launcher's intent for the app's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brilavio.parsnip", SplashMainLoadingActivity.class.getName());
    }

    /** Starts the launcher activity and every activity started after it; returns the last one. */
    public static Activity launch() {
        return start(launcherIntent());
    }

    /** Starts the activity the intent names and follows the activities it starts. */
    public static Activity start(Intent intent) {
        allowSounds();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return follow(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and background work settle, then starts whatever activity was asked for. */
    public static Activity follow(Activity activity) {
        for (int round = 0; round < 200; round++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals("com.brilavio.parsnip")) {
                return start(next);
            }
            if (round > 20 && (activity.isFinishing() == false)) {
                return activity;
            }
        }
        return activity;
    }

    /** Runs what is queued on the main looper, giving background threads time to post their results. */
    public static void settle() {
        allowSounds();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric plays no media: it needs each sound's length before MediaPlayer.create can return
     * a player for the app's raw sounds. Robolectric forgets this between tests.
     */
    private static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** The texts of every shown TextView (buttons included) on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The first shown TextView under root whose text is exactly this one, or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
