/*
 * A ServiceExecuteCallback tied to an Activity. It always lets the request proceed and does
 * nothing on start, progress, success or end. It shows dialogs on failures: an
 * UnknownHostException, either thrown directly or as the cause, gets the network-not-connected
 * text, and any other exception gets the general error text. onServiceFail shows the given
 * errorMessage as it is.
 */
package me.dorvenia.tengine.android.service.business;

import android.app.Activity;
import android.os.Bundle;

import com.skt.thug.resources.AppResources;

import java.net.UnknownHostException;

import me.dorvenia.tengine.android.util.DialogUtils;

public class DefaultServiceExecuteCallback implements ServiceExecuteCallback {
    private Activity _activity;

    public DefaultServiceExecuteCallback(Activity activity) {
        _activity = activity;
    }

    @Override
    public boolean onServiceInit(int requestId, boolean isConnected, int connectedType) {
        return true;
    }

    @Override
    public void onServiceStart(int requestId) {
    }

    @Override
    public void onServiceProgressUpdate(int requestId, String message) {
    }

    @Override
    public void onServiceError(int requestId, Exception error) {
        // Only the direct cause is checked, so an UnknownHostException nested two levels deep gets
        // the general error message.
        if (error instanceof UnknownHostException ||
                error.getCause() instanceof UnknownHostException) {

            // 네트워크 통신이 불가능 합니다.
            DialogUtils.showErrorDialog(_activity, _activity.getString(AppResources.StringIds.tz_network_not_connect_error));
        } else {
            // 일반 오류가 발생하였습니다.
            DialogUtils.showErrorDialog(_activity, _activity.getString(AppResources.StringIds.tz_general_error));
        }
    }

    @Override
    public void onServiceFail(int requestId, String errorCode, String errorMessage) {
        DialogUtils.showDialog(_activity, errorMessage);
    }

    @Override
    public void onServiceSuccess(int requestId, Object response, Bundle bundle) {
    }

    @Override
    public void onServiceEnd(int requestId) {
    }
}
