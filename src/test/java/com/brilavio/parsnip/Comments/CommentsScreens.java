package com.brilavio.parsnip.Comments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Game.CommentsActivity;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the comment and recipe tests: reach the screens as the seeded cook, tap what shows. */
final class CommentsScreens {
    private CommentsScreens() {
    }

    /** Signs in as the seeded cook and starts the app from its launcher; the winter popup was seen. */
    static HomeActivity openHome() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0)
                .edit().putBoolean("WINTER", true).commit();
        AppRunner.probeReachable();
        AppRunner.signIn("cook@example.com", "secret123");
        return (HomeActivity) AppRunner.launch();
    }

    /** Home, the target dish, then its recipe card. */
    static HomeActivity openRecipe() throws IOException {
        HomeActivity home = openHome();
        tap(home.getWindow().getDecorView(), "Go to dish");
        home.findViewById(R.id.cardRecipe).performClick();
        AppRunner.settle();
        return home;
    }

    /** The recipe's comments sheet, opened by its "Write a comment" button. */
    static Dialog openRecipeComments() throws IOException {
        HomeActivity home = openRecipe();
        home.findViewById(R.id.btnWriteComment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRunner.settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Plays "Finishing a Dish" (fast question, then qKnowledge1 answered wrong, so it comes again) and
     * opens the result sheet's comment link; returns the comments sheet of qKnowledge1.
     */
    static Dialog openQuestionComments() throws IOException {
        HomeActivity home = openHome();
        tap(home.getWindow().getDecorView(), "Making");
        tap(home.getWindow().getDecorView(), "Finishing a Dish");
        Activity game = AppRunner.follow(home);
        wait(game, "Fresh herbs");
        wait(game, "Dill");
        wait(game, "View comments");
        Activity comments = AppRunner.follow(game);
        if (!(comments instanceof CommentsActivity)) {
            throw new AssertionError("Not the comments screen: " + comments);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRunner.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void wait(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown text: the nearest view from it upwards that reacts to clicks. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("Not on screen: " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.settle();
    }

    /** Taps the comment showing this text and returns the popup menu it opens. */
    static PopupMenu openCommentMenu(Dialog sheet, String text) {
        tap(sheet.getWindow().getDecorView(), text);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** Picks the popup's item as a tap would. */
    static void pick(PopupMenu menu, int index) {
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        AppRunner.settle();
    }

    static TextView find(View root, String text) {
        return AppRunner.findText(root, text);
    }

    /** The texts of every shown TextView under root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The stored comments of a question or recipe document. */
    static List<DocumentSnapshot> stored(String collection, String id) {
        return new ArrayList<>(FirebaseFirestore.getInstance().collection(collection).document(id)
                .collection("Comments").get().getResult().getDocuments());
    }

    /** The stored comment texts of a question or recipe document. */
    static List<String> storedTexts(String collection, String id) {
        List<String> texts = new ArrayList<>();
        for (DocumentSnapshot comment : stored(collection, id)) {
            texts.add(comment.getString("text"));
        }
        return texts;
    }
}
