package com.skt.thug.app.activity;

import tasks.TokenCallback;
import tasks.TokenResult;

/**
 * Forwards each token result to the activity given at construction and keeps no other state.
 */
public final class LaunchStateListener implements TokenCallback {
    public final LaunchActivity activity;

    public LaunchStateListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToken(TokenResult token) {
        LaunchActivity.onFcmTokenResult(activity, token);
    }
}
