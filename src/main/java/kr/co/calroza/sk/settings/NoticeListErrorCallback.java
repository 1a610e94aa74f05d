/*
 * Relays a Volley request failure, with the NoticeActivity captured at construction, to the static
 * NoticeActivity.handleListError.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoticeListErrorCallback implements Response.ErrorListener {
    public final NoticeActivity activity;

    public NoticeListErrorCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NoticeActivity.handleListError(activity, error);
    }
}
