package kr.co.calroza.sk.main.fragment;

import com.android.volley.Response;

/**
 * Unlike the other response listeners, this receives a String (the meal service's reply); the
 * request's URL and the day asked for, captured at construction, travel with it.
 */
public final class MealResponseListener implements Response.Listener<String> {
    public final String requestUrl;
    public final MainSelfFragment fragment;
    public final String date;

    public MealResponseListener(String requestUrl, MainSelfFragment fragment, String date) {
        this.requestUrl = requestUrl;
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public final void onResponse(String value) {
        MainSelfFragment.onMealResponse(requestUrl, fragment, date, value);
    }
}
