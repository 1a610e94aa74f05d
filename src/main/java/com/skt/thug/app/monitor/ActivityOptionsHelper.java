/*
 * Sets the pending-intent background activity start mode on the given options and returns that
 * same object.
 */
package com.skt.thug.app.monitor;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {

    public static ActivityOptions withBackgroundStartMode(ActivityOptions options, int activityStartMode) {
        return options.setPendingIntentBackgroundActivityStartMode(activityStartMode);
    }

}
