/*
 * Handles clicks on the game screen's controls, with classId picking one of eight actions. These
 * are: closing the open quit or feedback sheet, opening the comments sheet, exiting the level,
 * sharing a question, submitting feedback, hiding the feedback sheet, hiding the quit sheet, and a
 * final exit that tracks analytics before finishing the activity. Game state comes from the
 * ExchangeFinder at Request.getInstance().url. The user's ParsnipUser comes from lazyCacheControl
 * of the Request at Request.getInstance().method. Whether sheetBehaviorResult is hidden decides
 * the source tag used by sharing and feedback.
 */
package com.brilavio.parsnip.Game;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.SetOptions;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Feedback;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import retrofit2.OkHttpCall$1;

/**
 * Click handler for the game screen's controls, picked by classId.
 */
public final class GameActivity$$ExternalSyntheticLambda2 implements View.OnClickListener {
    public final int classId;
    public final GameActivity gameActivity;

    public GameActivity$$ExternalSyntheticLambda2(GameActivity gameActivity, int classId) {
        this.classId = classId;
        this.gameActivity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // The quit sheet has priority: when it is showing, only it is closed, and the
                // feedback sheet is hidden on a later click. A null behavior counts as hidden.
                if (gameActivity.sheetBehaviorQuit != null && gameActivity.sheetBehaviorQuit.state != BottomSheetBehavior.STATE_HIDDEN) {
                    gameActivity.showQuitBottomSheet(false);
                    return;
                } else {
                    if (gameActivity.sheetBehaviorFeedback == null || gameActivity.sheetBehaviorFeedback.state == BottomSheetBehavior.STATE_HIDDEN) {
                        return;
                    }
                    gameActivity.sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                }
            case 1:
                gameActivity.getClass();
                // A new comments sheet is created on every click and shown under the tag
                // COMMENTS_FRAGMENT through the activity's support fragment manager.
                new CommentOnQuestionBottomSheetDialogFragment().show(gameActivity.mFragments.getSupportFragmentManager(), "COMMENTS_FRAGMENT");
                return;
            case 2:
                gameActivity.exitLevel();
                return;
            case 3:
                gameActivity.getClass();
                try {
                    // While the result sheet is visible, the entry at currentQuestionIndex - 1 is
                    // shared with the "explain_screen" source. When the sheet is hidden, the
                    // current question is shared with "question_screen".
                    if (gameActivity.sheetBehaviorResult.state != BottomSheetBehavior.STATE_HIDDEN) {
                        // At index 0 this looks up position -1, which throws
                        // IndexOutOfBoundsException and lands in the catch below, so nothing is
                        // shared.
                        if (((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex - 1) != null) {
                            gameActivity.setupBranchLinkForSharing((Question) ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex - 1), "explain_screen");
                        }
                    } else {
                        if (ExchangeFinder.getCurrentQuestion() != null) {
                            gameActivity.setupBranchLinkForSharing(ExchangeFinder.getCurrentQuestion(), "question_screen");
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.i("SETUP_BRANCH_LINK_QUESTION", e.toString());
                    return;
                }
            case 4:
                // Missing or empty text shows the feedback_empty toast and sends nothing.
                if (gameActivity.txtFeedback.getText() == null || gameActivity.txtFeedback.getText().toString().isEmpty()) {
                    Toast.makeText(gameActivity, gameActivity.getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                Feedback feedback = null;
                // A feedbackSource of LEVEL_COMPLETE, in any letter case, reports against the
                // level with no question text. Otherwise the source is explain_screen while the
                // result sheet is visible and question while it is hidden.
                if (gameActivity.feedbackSource.equalsIgnoreCase("LEVEL_COMPLETE")) {
                    // Only the copy sent through sendFeedback has / replaced by a backslash and '
                    // replaced by ’. For example, it's a/b becomes it’s a\b, while the stored
                    // Feedback keeps the raw text.
                    Seconds$Companion.sendFeedback(gameActivity, gameActivity.txtFeedback.getText().toString().replace("/", "\\").replace("'", "’"), "complete_level", (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, null);
                    Long timestamp = Calendar.getInstance().getTimeInMillis();
                    String levelId = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId();
                    String text = gameActivity.txtFeedback.getText().toString();
                    // The timestamp is wall-clock milliseconds from Calendar, and the user id
                    // comes from the ParsnipUser held at Request.getInstance().method.
                    feedback = new Feedback(timestamp, levelId, null, "complete_level", text, ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
                } else {
                    Question question = gameActivity.currentFeedbackQuestion;
                    // With no currentFeedbackQuestion, neither sendFeedback nor the stored record
                    // happens, and feedback stays null.
                    if (question != null) {
                        if (gameActivity.sheetBehaviorResult.state != BottomSheetBehavior.STATE_HIDDEN) {
                            Seconds$Companion.sendFeedback(gameActivity, gameActivity.txtFeedback.getText().toString().replace("/", "\\").replace("'", "’"), "explain_screen", (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.currentFeedbackQuestion.getQuestion());
                            Long timestamp = Calendar.getInstance().getTimeInMillis();
                            String levelId = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId();
                            String questionText = gameActivity.currentFeedbackQuestion.getQuestion();
                            String text = gameActivity.txtFeedback.getText().toString();
                            feedback = new Feedback(timestamp, levelId, questionText, "explain_screen", text, ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
                        } else {
                            Seconds$Companion.sendFeedback(gameActivity, gameActivity.txtFeedback.getText().toString().replace("/", "\\").replace("'", "’"), "question", (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, gameActivity.currentFeedbackQuestion.getQuestion());
                            Long timestamp = Calendar.getInstance().getTimeInMillis();
                            String levelId = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId();
                            String questionText = gameActivity.currentFeedbackQuestion.getQuestion();
                            String text = gameActivity.txtFeedback.getText().toString();
                            feedback = new Feedback(timestamp, levelId, questionText, "question", text, ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
                        }
                    }
                }
                if (feedback != null) {
                    // document() with no path gives each submission a new generated document id,
                    // and the merge set writes every Feedback field. Completion is handled by
                    // GameActivity$$ExternalSyntheticLambda5 with id 0.
                    Utils.feedbackRef.document().set(feedback, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(gameActivity, 0));
                    return;
                }
                return;
            case 5:
                // Closes the feedback sheet only if it exists and is not already hidden.
                if (gameActivity.sheetBehaviorFeedback == null || gameActivity.sheetBehaviorFeedback.state == BottomSheetBehavior.STATE_HIDDEN) {
                    return;
                }
                gameActivity.sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            case 6:
                // Closes the quit sheet through showQuitBottomSheet(false), and does nothing when
                // the sheet is absent or already hidden.
                if (gameActivity.sheetBehaviorQuit == null || gameActivity.sheetBehaviorQuit.state == BottomSheetBehavior.STATE_HIDDEN) {
                    return;
                }
                gameActivity.showQuitBottomSheet(false);
                return;
            // Ids 7 and above, and negative ids, take this exit path.
            default:
                gameActivity.getClass();
                // Tracking needs a signed-in user, an index still inside questionsInPlay and a
                // current question. When any of these is missing, the activity still finishes
                // below.
                if (OkHttpCall$1.getInstance().signedInUser != null && ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
                    if (ExchangeFinder.getCurrentQuestion() != null && OkHttpCall$1.getInstance().signedInUser != null) {
                        String levelId = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId();
                        String questionId = ExchangeFinder.getCurrentQuestion().getId();
                        String questionText = ExchangeFinder.getCurrentQuestion().getQuestion();
                        String title = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getTitle();
                        String category = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory();
                        // Admin users are never tracked. The caption joins category, title and
                        // question text: Math, Fractions and What is 1/2? give Math Fractions -
                        // What is 1/2?.
                        if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                            Properties properties = new Properties();
                            properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                            properties.put("session ID", Seconds$Companion.getAppOpenedTime(gameActivity));
                            properties.put("levelId", levelId);
                            properties.put("questionId", questionId);
                            properties.put("levelTime", Seconds$Companion.getLevelTime(gameActivity));
                            properties.put("caption", category + " " + title + " - " + questionText);
                            Analytics.with(gameActivity).track("exit_level", properties);
                        }
                        // Tutorial levels send tutorial_level_exit in addition to exit_level,
                        // again only for non-admins.
                        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
                            if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                                Properties properties2 = new Properties();
                                properties2.put("timestamp", Calendar.getInstance().getTimeInMillis());
                                properties2.put("session ID", Seconds$Companion.getAppOpenedTime(gameActivity));
                                Analytics.with(gameActivity).track("tutorial_level_exit", properties2);
                            }
                        }
                    }
                }
                ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = 0;
                // wrongAnswerCount has just been zeroed on every exit path. finish is then paired
                // with the slide-in-left/slide-out-right animation.
                gameActivity.finish();
                gameActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
        }
    }
}
