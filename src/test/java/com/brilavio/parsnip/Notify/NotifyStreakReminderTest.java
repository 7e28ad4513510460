/*
 * Checks the streak reminder from both ends with Robolectric. Launching a signed-in user into Home
 * must leave an alarm set more than half a day ahead, aimed at ReminderBroadcast. Running that
 * broadcast by hand must post notification 123, and starting the notification's tap intent must
 * end on Home with its dish fragment shown and the click flag stored as false. A second test shows
 * that resetting the user settings leaves no alarm scheduled. Each test signs in and launches on
 * its own, so neither depends on the other's order.
 */
package com.brilavio.parsnip.Notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.Misc.ReminderBroadcast;
import com.brilavio.parsnip.Misc.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * J51: Home's start schedules the reminder alarm; the fired broadcast posts the streak notification,
 * whose tap opens the launcher and lets Home play the next level. Resetting the settings cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyStreakReminderTest {

    @Test
    public void firedReminderNotificationOpensHomeOnTheNextLevel() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, ahead of any code that might check it, since the later broadcast
        // posts a notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The winter popup was seen on an earlier visit.
        app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("WINTER", true).apply();
        AppRunner.signIn("cook@example.com", "secret123");
        // Launch has to land on Home, because Home's start is what schedules the alarm read below.
        assertEquals(HomeActivity.class, AppRunner.launch().getClass());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger must lie past now plus INTERVAL_HALF_DAY (12 hours), so an alarm set for a
        // moment from now fails this check.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY);
        // The shadow of the PendingIntent keeps the intent it wraps, which lets the test fire it
        // without waiting for the trigger time.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderBroadcast.class.getName(), fired.getComponent().getClassName());

        // The receiver is called directly with the saved intent, instead of the system delivering
        // it when the alarm goes off.
        new ReminderBroadcast().onReceive(app, fired);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 123 is the id the receiver posts under; for any other id getNotification returns null
        // and the next line fails on it.
        Notification notification = shadowOf(manager).getNotification(123);
        assertEquals("StreakNotifications", notification.getChannelId());
        assertEquals("Don't lose your streak!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("It's time for your daily cooking level. Keep it up!",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent is read the same way as the alarm's, from the shadow of the content
        // PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashMainLoadingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("streak_notification", tap.getStringExtra("data"));

        Activity home = AppRunner.start(tap);

        assertEquals(HomeActivity.class, home.getClass());
        Fragment homeTab = ((HomeActivity) home).fm.findFragmentByTag(HomeActivity.HOME_PARENT_FRAGMENT);
        // The dish fragment inside Home's tab is the sign that Home went on to the next level.
        assertNotNull(homeTab.getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT"));
        // The default of true makes this fail when the key is missing, so the flag must actually
        // be stored as false.
        assertFalse(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("STREAK_NOTIF_CLICKED", true));
    }

    @Test
    public void resettingSettingsCancelsTheScheduledReminder() {
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.signIn("cook@example.com", "secret123");
        AppRunner.launch();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // An alarm has to exist before the reset, or the null check after it would pass without
        // proving anything.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        Utils.resetUserSettings(app);

        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
