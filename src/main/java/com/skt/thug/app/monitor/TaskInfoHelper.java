/*
 * Reads the topActivity field of a running-task record.
 */
package com.skt.thug.app.monitor;

import android.app.ActivityManager;
import android.content.ComponentName;

public final class TaskInfoHelper {

    public static ComponentName getTopActivity(ActivityManager.RunningTaskInfo taskInfo) {
        return taskInfo.topActivity;
    }
}
