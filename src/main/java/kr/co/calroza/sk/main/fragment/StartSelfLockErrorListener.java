/*
 * Stateless Volley error listener: it passes each failure to the static
 * MainSelfFragment.ignoreStartSelfLockError, with no fragment involved.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StartSelfLockErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        MainSelfFragment.ignoreStartSelfLockError(error);
    }
}
