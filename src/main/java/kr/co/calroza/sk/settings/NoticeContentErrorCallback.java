/*
 * Lets a static NoticeActivity handler receive Volley errors for one particular activity instance,
 * which is captured at construction and passed along with the VolleyError.
 */
package kr.co.calroza.sk.settings;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for a notice content request, forwarded to handleContentError.
 */
public final class NoticeContentErrorCallback implements Response.ErrorListener {
    public final NoticeActivity activity;

    public NoticeContentErrorCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NoticeActivity.handleContentError(activity, error);
    }
}
