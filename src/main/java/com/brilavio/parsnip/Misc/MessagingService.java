/*
 * Firebase Cloud Messaging receiver that turns incoming notification payloads into a local
 * notification on the PushNotifications channel, which ParsnipApplication creates at startup.
 * Tapping the notification opens SplashMainLoadingActivity with the message's data value as an
 * extra. New registration tokens arrive in onNewToken, which does nothing with them.
 */
package com.brilavio.parsnip.Misc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.R;

public class MessagingService extends FirebaseMessagingService {

  @Override
  public final void onNewToken(String token) {}

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // Messages without a notification payload, such as data-only messages, produce no notification
    // here.
    if (remoteMessage.getNotification() != null) {
      String title = remoteMessage.getNotification().getTitle();
      String body = remoteMessage.getNotification().getBody();

      // When the payload has no data key this is null, and the extra is then put as null.
      String data = remoteMessage.getData().getOrDefault("data", null);

      Intent intent = new Intent(this, SplashMainLoadingActivity.class);
      // CLEAR_TOP and CLEAR_TASK make the tap start from SplashMainLoadingActivity instead of
      // returning to the existing back stack.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("data", data);

      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new message
      // overwrites the data extra of any earlier pending one; FLAG_IMMUTABLE stops others from
      // filling in the intent.
      PendingIntent pendingIntent =
          PendingIntent.getActivity(
              this,
              0,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      // Build the notification using NotificationCompat.Builder
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PushNotifications")
              .setSmallIcon(R.drawable.ic_notification_snippy) // Notification icon
              .setContentTitle(title) // Notification title
              .setContentText(body) // Notification message
              .setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_green))
              .setColorized(true)
              .setStyle(new NotificationCompat.BigTextStyle()) // Use BigTextStyle
              .setAutoCancel(true)
              .setPriority(NotificationCompat.PRIORITY_DEFAULT)
              .setContentIntent(pendingIntent);

      // Use NotificationManagerCompat to post the notification
      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

      // Check permission before notifying
      if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
              == PackageManager.PERMISSION_GRANTED) {
          // Every message uses id 0, so a new notification replaces the one still showing; without
          // the POST_NOTIFICATIONS grant nothing is posted and no error is raised.
          notificationManager.notify(0, builder.build());
      }
    }
  }
}
