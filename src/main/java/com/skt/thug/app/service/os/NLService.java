package com.skt.thug.app.service.os;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification listener. The setup screens ask the user to grant it notification
 * access; the system binds it once the access is on.
 */
public class NLService extends NotificationListenerService {

    /**
     * True when the user has given this app notification access.
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(context.getPackageName());
    }
}
