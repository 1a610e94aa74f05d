package com.skt.thug.app.activity;

import functions.ResultSupplier;

public final class TesterLoginSupplier implements ResultSupplier {

    @Override
    public Object get() {
        // Each get call runs the factory method again; nothing is cached here.
        return TesterLoginActivity.createViewModelFactory();
    }
}
