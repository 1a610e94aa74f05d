/*
 * Relays a Volley request failure to the static MainSelfFragment.onSchoolMealError, passing along
 * the fragment captured at construction so the handler updates that instance.
 */
package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SchoolMealErrorListener implements Response.ErrorListener {
    public final MainSelfFragment fragment;

    public SchoolMealErrorListener(MainSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MainSelfFragment.onSchoolMealError(fragment, error);
    }
}
