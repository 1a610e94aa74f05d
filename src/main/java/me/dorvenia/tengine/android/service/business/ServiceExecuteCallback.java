/*
 * Callbacks for a request, each keyed by request id: onServiceInit decides whether it proceeds,
 * then start, progress, end, and success or error follow. AsyncServiceExecutor never calls
 * onServiceFail.
 */
package me.dorvenia.tengine.android.service.business;

import android.os.Bundle;

public interface ServiceExecuteCallback {
    boolean onServiceInit(int requestId, boolean isConnected, int connectedType);
    void onServiceStart(int requestId);
    void onServiceProgressUpdate(int requestId, String message);
    void onServiceError(int requestId, Exception error);
    void onServiceFail(int requestId, String errorCode, String errorMessage);
    void onServiceSuccess(int requestId, Object response, Bundle bundle);
    void onServiceEnd(int requestId);
}
