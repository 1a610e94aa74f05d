/*
 * Implements CompletionCallback so that, on completion, the static LaunchActivity.postContinue
 * runs with the activity captured at construction.
 */
package com.skt.thug.app.activity;

import tasks.CompletionCallback;

public final class LaunchCompletionCallback implements CompletionCallback {
    public final LaunchActivity activity;

    public LaunchCompletionCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        LaunchActivity.postContinue(activity);
    }
}
