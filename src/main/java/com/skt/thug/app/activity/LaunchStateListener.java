/*
 * Receives the Task<String> when it completes and passes the whole task to
 * LaunchActivity.onTokenComplete.
 */
package com.skt.thug.app.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LaunchStateListener implements OnCompleteListener<String> {

    public final LaunchActivity activity;

    public LaunchStateListener(LaunchActivity activity) {
        this.activity = activity;
    }

    /**
     * OnCompleteListener fires on both success and failure, so onTokenComplete has to check the
     * outcome itself.
     */
    @Override
    public final void onComplete(Task<String> token) {
        activity.onTokenComplete(token);
    }
}
