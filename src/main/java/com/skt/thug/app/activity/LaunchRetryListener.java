/*
 * Handles an AppSettings response callback: both outcomes hide the loading view, then success
 * schedules a launch retry on the activity's handler and failure shows the session-expired dialog.
 */
package com.skt.thug.app.activity;

import app.api.AppSettings;

class LaunchRetryListener implements AppSettings.ResponseCallback {
	final LaunchActivity activity;

	LaunchRetryListener(com.skt.thug.app.activity.LaunchActivity activity) { this.activity = activity; }

	@Override
	public void onSuccess() {
		// Any exception in either callback is swallowed, so neither outcome passes an error
		// upward.
		try {
			activity.hideLoading();

			activity.handler.sendEmptyMessageDelayed(LaunchActivity.MESSAGE_RETRY_LAUNCH, 100);
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onFailure() {
		try {
			activity.hideLoading();

			activity.showSessionExpiredDialog();
		} catch (Exception ignored) {
		}
	}
}
