/*
 * Feeds MessagingService a RemoteMessage and checks the notification it posts and what a tap on it
 * does. With a title and a body, exactly one notification goes to the PushNotifications channel,
 * and its content intent targets SplashMainLoadingActivity with the data extra. Starting that
 * intent reaches Home and records a push_notification_opened event that carries the same data. A
 * message with no title or body posts nothing.
 */
package com.brilavio.parsnip.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.Misc.MessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.segment.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J50: a delivered push message shows a notification whose tap opens the launcher's push-open path. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPushMessageTest {

    @Test
    public void pushMessageNotificationOpensLauncherWithItsData() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are posted only once the permission is granted, so both cases grant it
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The winter popup was seen on an earlier visit.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("WINTER", true).apply();
        // Signing in first lets the opened launcher go on to Home.
        AppRunner.signIn("cook@example.com", "secret123");

        // setupService creates the service and runs its onCreate before the message is passed to
        // it.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // The three arguments are the title, the body and the data map.
        service.onMessageReceived(new RemoteMessage("New dish!", "Try our lasagna today.",
                Collections.singletonMap("data", "android_push")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification proves the message was shown once.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("PushNotifications", notification.getChannelId());
        assertEquals("New dish!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try our lasagna today.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent reads the intent wrapped in the notification's PendingIntent without
        // sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashMainLoadingActivity.class.getName(), tap.getComponent().getClassName());
        // The data value is passed on to the launcher unchanged.
        assertEquals("android_push", tap.getStringExtra("data"));

        // With WINTER already true, the launcher skips the seasonal popup and ends on Home.
        Activity screen = AppRunner.start(tap);

        assertEquals(HomeActivity.class, screen.getClass());
        boolean opened = false;
        // The event is found by scanning every tracked event; opened turns true once any one has
        // both the right name and the right data.
        for (Analytics.Event event : Analytics.with(app).tracked) {
            opened |= event.name().equals("push_notification_opened") && "android_push".equals(event.properties().get("data"));
        }
        assertTrue(opened);
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // With both title and body null, only data arrives, and it must not produce a
        // notification.
        Robolectric.setupService(MessagingService.class)
                .onMessageReceived(new RemoteMessage(null, null, Collections.singletonMap("data", "android_push")));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
