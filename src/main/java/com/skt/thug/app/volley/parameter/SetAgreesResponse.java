package com.skt.thug.app.volley.parameter;

public class SetAgreesResponse {
    public boolean result;
}
