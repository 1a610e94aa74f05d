/*
 * Clears stored schedule notification entries. A deleted notification clears only its own entry by
 * id, while boot or package replacement clears them all.
 */
package com.skt.thug.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.thug.app.preference.ScheduleNotificationPreference;

/**
 * 알림 삭제, 부팅, 패키지 교체 이벤트를 처리한다.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Stays -1 when the intent has no extras. When extras exist but lack the key,
        // Bundle.getInt yields 0, so clearScheduleByCode can receive -1 or 0 for a missing id.
        int code = -1;
        if (intent.getExtras() != null) {
            code = intent.getExtras().getInt("notificationId");
        }

        if ("kr.co.calroza.sk.action.NOTIFICATION_DELETED".equals(action)) {
            ScheduleNotificationPreference.clearScheduleByCode(context.getApplicationContext(), code);

        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            ScheduleNotificationPreference.clearSchedule(context.getApplicationContext());
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            ScheduleNotificationPreference.clearSchedule(context.getApplicationContext());
        }
    }
}
