/*
 * Runs a ServiceRunnable on an AsyncTask background thread and reports each stage to a
 * ServiceExecuteCallback tagged with the request id. onPreExecute reads the active network and
 * asks onServiceInit whether to proceed. Only if it returns true do onServiceStart, the run, and
 * finally onServiceEnd followed by success or error take place. Progress messages from the
 * runnable go through publishProgress to onServiceProgressUpdate on the UI thread. The
 * _initialized flag, set before the background step, gates every later step.
 */
package me.dorvenia.tengine.android.service.business;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import com.skt.thug.app.util.AppLogger;

import me.dorvenia.tengine.service.business.ServiceProgressCallback;
import me.dorvenia.tengine.service.business.ServiceRunnable;

public class AsyncServiceExecutor extends AsyncTask<Void, String, Boolean> {
    private static final String TAG = "AsyncServiceExecutor";

    private Context _context;
    private int _requestId;
    private ServiceRunnable _runnable;
    private ServiceExecuteCallback _callback;

    private Object _response;
    private Exception _exception;
    /**
     * Written in onPreExecute and read in doInBackground and onPostExecute; AsyncTask runs these
     * in that order.
     */
    private boolean _initialized;

    private long startTimeMillis;
    private Bundle _bundle;

    public AsyncServiceExecutor(Context context, int requestId, ServiceRunnable runnable,
                                ServiceExecuteCallback callback, Bundle bundle) {
        _requestId = requestId;
        _runnable = runnable;
        _callback = callback;
        _context = context;
        _bundle = bundle;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays null if the run throws, and the Boolean.TRUE check in onPostExecute treats that as
        // an error.
        Boolean result = null;

        if (_initialized) {
            try {
                // publishProgress hands each message to onProgressUpdate on the UI thread, so the
                // callback receives progress there.
                _runnable.setProgressCallback(new ServiceProgressCallback() {
                    @Override
                    public void onProgressUpdate(String message) {
                        publishProgress(message);
                    }
                });
                _response = _runnable.run();
                result = true;
            } catch (Exception e) {
                _exception = e;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Elapsed time counts from the start of onPreExecute, so it includes the network check and
        // the callback's setup.
        AppLogger.log(TAG, "RequestId=" + _requestId + ", Time=" + (System.currentTimeMillis()-startTimeMillis));

        if (_initialized) {
            // onServiceEnd is called before the outcome callback, so the end notice always comes
            // first.
            _callback.onServiceEnd(_requestId);
            if (Boolean.TRUE.equals(result)) {
                _callback.onServiceSuccess(_requestId, _response, _bundle);
            } else {
                AppLogger.log(TAG, "[ServiceError] "+_exception);
                _callback.onServiceError(_requestId, _exception);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        startTimeMillis = System.currentTimeMillis();

        ConnectivityManager cm =
                (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = false;
        // Stays -1 when there is no connected network; otherwise it holds the active network's
        // type from NetworkInfo.
        int connectedType = -1;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isConnected = true;
            connectedType = activeNetwork.getType();
        }

        // The callback decides from the connectivity values; returning false skips the run and
        // every later callback for this request.
        _initialized = _callback.onServiceInit(_requestId, isConnected, connectedType);
        if (_initialized) {
            _callback.onServiceStart(_requestId);
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Only the first value is forwarded, and each publishProgress call here sends exactly one
        // message.
        _callback.onServiceProgressUpdate(_requestId, values[0]);
    }
}
