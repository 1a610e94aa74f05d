/*
 * Dialog confirm hook that keeps an ApiResponseHelper.SuccessCallback from construction and, when
 * the user confirms, passes it to the static ScheduleActivity.notifySuccess.
 */
package com.skt.thug.app.activity;

import app.api.ApiResponseHelper;
import loader.DialogCallbacks;

public final class ScheduleConfirmListener implements DialogCallbacks.DialogConfirmListener {
    public final ApiResponseHelper.SuccessCallback callback;

    public ScheduleConfirmListener(ApiResponseHelper.SuccessCallback successCallback) {
        this.callback = successCallback;
    }

    @Override
    public final void onConfirm() {
        ScheduleActivity.notifySuccess(this.callback);
    }
}
