/*
 * Builds the app's persistent status notification, first registering the low-importance channel
 * that the notification is posted on.
 */
package app.hazard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import kr.co.calroza.sk.R;

public final class NotificationHelper {
    public static Notification createNotification(Context context) {
        final String channelId = context.getString(R.string.notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Importance 2 is IMPORTANCE_LOW; with the sound cleared and badges off, the notification
        // appears silently. Creating a channel whose id already exists does not reset these
        // settings.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_name), 2);
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(false);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Ongoing stops the user from swiping the notification away, and setShowWhen(false) hides
        // its timestamp.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_title)).setContentText(context.getString(R.string.notification_text)).setOngoing(true).setShowWhen(false);
        try {
            // A failure decoding the launcher bitmap only drops the large icon; the notification
            // is still built.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        } catch (Exception e) {
        }
        return builder.build();
    }
}
