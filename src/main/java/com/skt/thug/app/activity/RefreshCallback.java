/*
 * Adapts the API success callback to the schedule screen: onSuccess makes ScheduleActivity reload
 * whichever tab it is showing.
 */
package com.skt.thug.app.activity;

import app.api.ApiResponseHelper;

class RefreshCallback implements ApiResponseHelper.SuccessCallback {
    final ScheduleActivity activity;

    RefreshCallback(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.refreshCurrentTab();
    }
}
