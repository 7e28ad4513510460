/*
 * Broadcast receiver that, when fired, posts a streak reminder notification on the
 * "StreakNotifications" channel. Tapping the notification opens SplashMainLoadingActivity,
 * carrying a "data" extra that marks the launch as coming from the reminder. Nothing is posted
 * when the POST_NOTIFICATIONS permission is not granted.
 */
package com.brilavio.parsnip.Misc;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.R;

public class ReminderBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intent to open the SplashMainLoadingActivity
        Intent activityIntent = new Intent(context, SplashMainLoadingActivity.class);
        // Both flags clear existing activities, so a tap starts again from the splash screen
        // instead of returning to a screen left open.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The value "streak_notification" lets the launched activity tell a reminder tap apart
        // from a normal start.
        activityIntent.putExtra("data", "streak_notification");

        // Create a PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "StreakNotifications")
                .setContentTitle(context.getString(R.string.dont_lose_your_streak))
                .setSmallIcon(R.drawable.ic_notification_snippy)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.light_grey))
                .setColorized(true)
                .setContentText(context.getString(R.string.its_time_for_daily_cooking_level_up))
                .setStyle(new NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        // Without the permission the method returns quietly, so the receiver never throws when
        // notifications are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Because the id is fixed, each new reminder replaces the previous one instead of
        // stacking.
        notificationManagerCompat.notify(123, builder.build());
    }
}
