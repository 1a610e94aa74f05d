package com.skt.thug.app.viewmodel;

import g2.u_2;

public final class GoogleLoginErrorCallback implements g2.p_2.a_2 {

    public final GoogleLoginRepository repository;

    public GoogleLoginErrorCallback(GoogleLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(u_2 error) {
        GoogleLoginRepository.onLoginFailed(this.repository, error);
    }
}
