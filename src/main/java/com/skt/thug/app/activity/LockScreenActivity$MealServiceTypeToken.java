/*
 * Gson type token that captures NeisMealServiceDietInfoResponse, so onMealResponse can give Gson
 * the full response type; it keeps the activity passed in.
 */
package com.skt.thug.app.activity;

import com.google.gson.reflect.TypeToken;
import com.skt.thug.app.volley.parameter.NeisMealServiceDietInfoResponse;

class LockScreenActivity$MealServiceTypeToken extends TypeToken<NeisMealServiceDietInfoResponse> {
    final LockScreenActivity activity;

    LockScreenActivity$MealServiceTypeToken(LockScreenActivity activity) {
        this.activity = activity;
    }
}
