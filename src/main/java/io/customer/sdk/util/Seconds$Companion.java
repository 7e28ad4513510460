/*
 * Builds analytics events and sends each one through Analytics.with(context).track. Each event
 * method first asks newProperties for a Properties holding the send time and the session ID. When
 * that returns null (an admin user), the method stops and no event is sent. Otherwise it adds its
 * own fields, directly or through putLevel and putQuestion, and then tracks the event under a
 * fixed name. Both time readers use the "SETTINGS" shared preferences, so the session ID and level
 * time depend on values stored there elsewhere.
 */
package io.customer.sdk.util;

import android.content.Context;
import android.content.Intent;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;

import java.util.Calendar;

import okhttp3.Request;

/**
 * The app's analytics helper. Every event skips admin users and carries the time it was sent and
 * the session ID (the time the app was opened), like the events sent inline elsewhere in the app.
 */
public final class Seconds$Companion {

    /**
     * Holds only static members, so no instance is ever made.
     */
    private Seconds$Companion() {
    }

    /**
     * Epoch milliseconds at which the app was opened, stored by ParsnipApplication; 0 if unset.
     */
    public static long getAppOpenedTime(Context context) {
        return context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getLong("APP_OPENED_TIME", 0L);
    }

    /**
     * Whole seconds since the current level was launched.
     */
    public static long getLevelTime(Context context) {
        // A missing LAUNCH_LEVEL_TIME reads as 0, and the result is then the seconds since the
        // epoch rather than since a level start.
        long launched = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getLong("LAUNCH_LEVEL_TIME", 0L);
        // Integer division truncates: launched at 1,000,000 ms and now 1,095,500 ms gives 95,500 /
        // 1000 = 95 seconds.
        return (Calendar.getInstance().getTimeInMillis() - launched) / 1000L;
    }

    public static void levelStart(Context context, String levelId, String title, String category, String source) {
        // Every event method uses this null check as its admin filter, so an admin user's event
        // returns here before any field is added.
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("levelId", levelId);
        properties.put("title", title);
        properties.put("category", category);
        properties.put("source", source);
        Analytics.with(context).track("level_start", properties);
    }

    public static void answerQuestion(Context context, Level level, boolean correct, Question question, int wrongAttempts) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        // A null level or question leaves its fields out; the event is still sent with the
        // remaining fields.
        putLevel(properties, level);
        putQuestion(properties, question);
        properties.put("correct", correct);
        properties.put("wrongAttempts", wrongAttempts);
        // Measured at send time, so it counts the seconds from level launch to this answer.
        properties.put("levelTime", getLevelTime(context));
        Analytics.with(context).track("answer_question", properties);
    }

    public static void nextQuestion(Context context, Level level, boolean isCorrect, Question question) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        putLevel(properties, level);
        putQuestion(properties, question);
        properties.put("correct", isCorrect);
        Analytics.with(context).track("next_question", properties);
    }

    public static void premiumHuntAlert(Context context, Question question) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        putQuestion(properties, question);
        Analytics.with(context).track("premium_hunt_alert", properties);
    }

    /**
     * Opens the system share sheet with the question's link (the context may be the application
     * context, so it starts in a new task) and records the share.
     */
    public static void shareContent(Context context, Question question, String shareType, String url) {
        // The chooser is started before the admin check, so admins still get the share sheet; only
        // the event is skipped for them.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        putQuestion(properties, question);
        properties.put("shareType", shareType);
        properties.put("url", url);
        Analytics.with(context).track("share_content", properties);
    }

    public static void sendFeedback(Context context, String text, String source, Level level, String questionText) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("text", text);
        properties.put("source", source);
        putLevel(properties, level);
        // Takes the raw question text under the same "question" key that putQuestion uses, with no
        // question id or type.
        properties.put("question", questionText);
        Analytics.with(context).track("send_feedback", properties);
    }

    /**
     * kind is "question" or "recipe"; title and contentId are those of the question or recipe.
     */
    public static void reportComment(Context context, String authorId, String commentId, String kind, String title,
                                     String text, String contentId) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("authorId", authorId);
        properties.put("commentId", commentId);
        // The caller's kind is sent under the "type" key.
        properties.put("type", kind);
        properties.put("title", title);
        properties.put("text", text);
        properties.put("contentId", contentId);
        Analytics.with(context).track("report_comment", properties);
    }

    public static void failedLoadImage(Context context, String url) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("url", url);
        Analytics.with(context).track("failed_load_image", properties);
    }

    public static void sendOnboardingScreen(Context context, String screen) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("screen", screen);
        Analytics.with(context).track("send_onboarding_screen", properties);
    }

    public static void loginSuccess(Context context) {
        // Events with no fields beyond the timestamp and session ID go through track.
        track(context, "login_success");
    }

    public static void loginError(Context context) {
        track(context, "login_error");
    }

    public static void shareApp(Context context) {
        track(context, "share_app");
    }

    public static void pushNotificationOpened(Context context, String data) {
        Properties properties = newProperties(context);
        if (properties == null) {
            return;
        }
        properties.put("data", data);
        Analytics.with(context).track("push_notification_opened", properties);
    }

    public static void streakNotifOpened(Context context) {
        track(context, "streak_notif_opened");
    }

    /**
     * Same admin filter as the other methods, with no extra fields added.
     */
    private static void track(Context context, String event) {
        Properties properties = newProperties(context);
        if (properties != null) {
            Analytics.with(context).track(event, properties);
        }
    }

    /**
     * Properties holding the timestamp and session ID, or null for an admin user (not tracked).
     */
    private static Properties newProperties(Context context) {
        // Reads the cached ParsnipUser from the user repository; Request sets it when the
        // repository is made and replaces it on reset, so it is not null here.
        ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
        // A null admin flag counts as a normal user, so that user's events are tracked.
        if (user.getAdmin() != null && user.getAdmin()) {
            return null;
        }
        Properties properties = new Properties();
        // Send time in epoch milliseconds, taken fresh for each event.
        properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
        // Every event sent between two app-open writes carries the same value, which groups them
        // into one session.
        properties.put("session ID", getAppOpenedTime(context));
        return properties;
    }

    /**
     * Shares the "title" key with levelStart, so an event cannot carry a separate level title
     * under that name.
     */
    private static void putLevel(Properties properties, Level level) {
        if (level != null) {
            properties.put("levelId", level.getLevelId());
            properties.put("title", level.getTitle());
            properties.put("category", level.getCategory());
        }
    }

    /**
     * In answerQuestion and nextQuestion these keys sit beside the level's keys; "title" stays the
     * level's and "question" holds the question text.
     */
    private static void putQuestion(Properties properties, Question question) {
        if (question != null) {
            properties.put("questionId", question.getId());
            properties.put("question", question.getQuestion());
            properties.put("questionType", question.getType());
        }
    }
}
