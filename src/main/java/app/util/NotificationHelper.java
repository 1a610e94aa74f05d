/*
 * Creates and posts the app's notifications on two channels. The first is a low-importance,
 * silent, badge-less channel used for the foreground-service notification. The second is a
 * default-importance push channel that both show methods register again just before posting. Each
 * show method builds a tap PendingIntent keyed by the notification id, a BigTextStyle body,
 * default sound, auto-cancel and a per-id group, then posts. The dismiss variant also attaches a
 * delete intent broadcast to NotificationDismissedReceiver carrying the id. Failures are swallowed
 * everywhere except in buildForegroundServiceNotification, which only guards the large icon.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.receiver.NotificationDismissedReceiver;

import kr.co.calroza.sk.R;

public final class NotificationHelper {

    /**
     * 알림 취소
     * @param context 컨텍스트
     * @param notificationId 알림 ID
     */
    public static void cancelNotification(Context context, int notificationId) {
        // Removes the posted notification with this id; a null manager or any exception is
        // ignored.
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                mgr.cancel(notificationId);
            }
        } catch (Exception e) {
            // 알림 관련 배포 오류 대응
        }
    }

    /**
     * 기본 채널 생성
     */
    public static void createDefaultChannel(Context context) {
        // The channel is created only when PermissionHelper reports notification permission;
        // otherwise the call does nothing and the channel is left for
        // buildForegroundServiceNotification, which registers the same id unconditionally.
        try {
            // Create channel to show notifications.
            if(PermissionHelper.hasNotificationPermission(context)) {
                String channelId = context.getString(R.string.channel_id);
                String channelName = context.getString(R.string.channel_name);
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW);
                // Registering an existing channel id does not change its sound or importance, so
                // whichever of this method and buildForegroundServiceNotification runs first fixes
                // these settings; both use the same values.
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);

                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            // 알림 관련 배포 오류 대응
        }
    }

    /***
     * ForegroundService 알림 생성
     */
    public static Notification buildForegroundServiceNotification(Context context) {

        // This method has no outer try, so a failure in getString, in channel creation or in build
        // propagates to the caller.
        String channelId = context.getString(R.string.channel_id);

        NotificationManager notificationManager = (NotificationManager)
                                                        context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 알림 Contents 구성 정보 (위치정보 사용 포함)
        String notificationContents = context.getString(R.string.foreground_service_notification_content);

        // The content switches to the location text only when PermissionHelper reports all
        // location permissions; otherwise the default text stays.
        if (PermissionHelper.hasAllLocationPermissions(context)) {
            notificationContents = context.getString(R.string.foreground_service_notification_content_location);
        }

        // 알림 채널 설정
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                                                                    context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(false);
        // Registering the channel here lets the notification be built even when
        // createDefaultChannel skipped it for lack of notification permission.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // 간단한 알림 설정
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setTicker(context.getString(R.string.foreground_service_notification_title))
                .setContentTitle(context.getString(R.string.foreground_service_notification_title))
                .setContentText(notificationContents)
                .setOngoing(true)
                .setShowWhen(false);

        // 큰 아이콘
        try {
            // Decoding has its own try so that a failed bitmap only drops the large icon instead
            // of aborting the whole build.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_notify_big);
            builder.setLargeIcon(largeIcon);
        } catch (Exception e) {
            // Ignore exception
        }

        // Returns the built notification without posting it; posting or attaching it is left to
        // the caller.
        return builder.build();
    }

    /**
     * 알림 표시 (간단 버전 - dismiss 처리 없음)
     * @param context 컨텍스트
     * @param notificationTitle 알림 제목
     * @param notificationContent 알림 내용
     * @param mainActivityIntent 알림 클릭 시 실행할 Intent
     * @param notificationId 알림 ID
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotification(Context context, String notificationTitle, String notificationContent,
                                      Intent mainActivityIntent, int notificationId) {
        try {
            NotificationManager notiMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            int currentVersion = Build.VERSION.SDK_INT;

            // Nothing is posted when the manager is missing, notifications are disabled for the
            // app, or the title is null or empty; empty content is still allowed.
            if (notiMgr != null && notiMgr.areNotificationsEnabled() && !TextUtils.isEmpty(notificationTitle)) {

                // A notificationId of 0 means none was given, and the id then comes from
                // AppPrefs.getNextNotificationId. A non-zero id is used as is, so a later call
                // with the same id replaces the shown notification.
                int notiId = notificationId != 0 ? notificationId : AppPrefs.getInstance(context).getNextNotificationId();
                PendingIntent contentIntent;

                // notiId is also the request code, so different notifications keep separate tap
                // intents, and FLAG_UPDATE_CURRENT refreshes the extras when the same id is
                // reused. From Android 12 a mutability flag must be given, and this branch
                // supplies FLAG_MUTABLE.
                if (currentVersion >= Build.VERSION_CODES.S) { // Android 12 대응
                    contentIntent = PendingIntent.getActivity(context, notiId, mainActivityIntent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    contentIntent = PendingIntent.getActivity(context, notiId, mainActivityIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // content style 지정
                NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                // The expanded view repeats the title and shows the full content, which the single
                // collapsed line may cut short.
                notificationStyle.setBigContentTitle(notificationTitle); // 타이틀
                notificationStyle.bigText(notificationContent); // 콘텐츠

                // 채널 생성
                String channelId = context.getString(R.string.channel_id_push);
                // The push channel is registered on every call; for an existing id this leaves its
                // importance and sound as they are, so it mainly guarantees the channel exists
                // before notify.
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        context.getString(R.string.channel_name_push), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notiMgr.createNotificationChannel(notificationChannel);

                // On Android 8 and above, the sound actually played is taken from the channel, not
                // from this builder value.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // 노티 세팅 - 단순히 notificationId를 사용 (dismiss 처리 없음)
                notificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setTicker(notificationTitle)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationContent)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent)
                        .setStyle(notificationStyle)
                        .setDefaults(2);

                // Using the id's string as the group key gives each notification its own group, so
                // posts are not bundled together.
                notificationBuilder.setGroup(String.valueOf(notiId));

                try {
                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_stat_notify_big);
                    notificationBuilder.setLargeIcon(largeIcon);
                } catch (Exception e) {
                    // Ignore exception
                }

                // Posting with an id that is already shown replaces that notification instead of
                // adding a second one.
                notiMgr.notify(notiId, notificationBuilder.build());
            }
        } catch (Exception e) {
            // 알림 관련 배포 오류시
        }
    }

    /**
     * 알림 표시 (dismiss 처리 포함)
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotificationWithDismiss(Context context, String notificationTitle, String notificationText,
                                      String notificationSubtext, Intent mainActivityIntent, int notificationId) {
        // Posting follows the same gate as showNotification: a manager must exist, notifications
        // must be enabled and the title must be non-empty.
        try {
            NotificationManager notiMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder;
            int currentVersion = Build.VERSION.SDK_INT;

            if (notiMgr != null && notiMgr.areNotificationsEnabled() && !TextUtils.isEmpty(notificationTitle)) {

                // Unlike showNotification, 0 is not replaced from AppPrefs, so callers have to
                // supply distinct ids to keep notifications and their intents apart.
                int notiId = notificationId;
                PendingIntent contentIntent;

                if (currentVersion >= Build.VERSION_CODES.S) { // Android 12 대응
                    // FLAG_MUTABLE | FLAG_UPDATE_CURRENT
                    contentIntent = PendingIntent.getActivity(context, notiId, mainActivityIntent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    contentIntent = PendingIntent.getActivity(context, notiId, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // 알림삭제를 모니터링하기위한 인텐트
                Intent onDismissIntent = new Intent(context.getApplicationContext(), NotificationDismissedReceiver.class);
                // The explicit receiver class together with this action marks the broadcast sent
                // when the user dismisses the notification.
                onDismissIntent.setAction("kr.co.calroza.sk.action.NOTIFICATION_DELETED");
                // The extra and the broadcast request code both use notificationId, which equals
                // notiId here, so the tap intent, delete intent and posted notification all share
                // one id.
                onDismissIntent.putExtra("notificationId", notificationId);

                PendingIntent onDismissPendingIntent;
                // A separate request code per id keeps each notification's delete intent distinct,
                // and FLAG_UPDATE_CURRENT refreshes the id extra when the same id is posted again;
                // from Android 12 the mutability flag is required.
                if (currentVersion >= Build.VERSION_CODES.S) { // Android 12 대응
                    // FLAG_MUTABLE | FLAG_UPDATE_CURRENT
                    onDismissPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, onDismissIntent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    onDismissPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, onDismissIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }


                // content style 지정
                NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                notificationStyle.setBigContentTitle(notificationTitle); // 타이틀
                // The expanded view shows notificationSubtext while the collapsed line shows
                // notificationText, so the two texts can differ.
                notificationStyle.bigText(notificationSubtext); // 콘텐츠_sub

                // 채널 생성
                String channelId = context.getString(R.string.channel_id_push);
                // The same push channel id and settings as showNotification are used, so both
                // methods post to one user-visible channel.
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        context.getString(R.string.channel_name_push), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(false);
                notiMgr.createNotificationChannel(notificationChannel);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // 노티 세팅
                notificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setTicker(notificationTitle)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationText)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(onDismissPendingIntent)
                        .setStyle(notificationStyle)
                        .setDefaults(2);

                // The group key is the id, matching showNotification, so each notification stays
                // in its own group.
                notificationBuilder.setGroup(String.valueOf(notiId));

                // 큰 아이콘
                try {
                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_notify_big);
                    notificationBuilder.setLargeIcon(largeIcon);
                } catch (Exception e) {
                    // Ignore exception
                }

                // Posting under an id that is already shown replaces it, together with its delete
                // intent.
                notiMgr.notify(notiId, notificationBuilder.build());
            }
        } catch (Exception e) {
            // 알림 관련 배포 오류시
        }
    }
}
