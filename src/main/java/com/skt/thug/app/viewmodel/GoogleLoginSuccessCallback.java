package com.skt.thug.app.viewmodel;

import org.json.JSONObject;

public final class GoogleLoginSuccessCallback implements g2.p_2.b_2 {

    public final GoogleLoginRepository repository;

    public final long timestamp;

    public GoogleLoginSuccessCallback(GoogleLoginRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final void b(Object object) {
        GoogleLoginRepository.onLoginSucceeded(this.repository, this.timestamp, (JSONObject) object);
    }
}
