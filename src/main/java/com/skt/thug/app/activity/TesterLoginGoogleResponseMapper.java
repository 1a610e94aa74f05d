package com.skt.thug.app.activity;

import com.skt.thug.app.volley.parameter.GoogleLoginResponse;
import functions.ResponseMapper;

public final class TesterLoginGoogleResponseMapper implements ResponseMapper {
    public final TesterLoginActivity activity;

    public TesterLoginGoogleResponseMapper(TesterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object map(Object response) {
        // The mapped value is whatever onLoginResponse returns. A response that is not a
        // GoogleLoginResponse throws at this cast.
        return TesterLoginActivity.onLoginResponse(activity, (GoogleLoginResponse) response);
    }
}
