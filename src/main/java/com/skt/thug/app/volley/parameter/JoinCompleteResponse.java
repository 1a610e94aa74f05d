package com.skt.thug.app.volley.parameter;

public class JoinCompleteResponse {
    public boolean result;
}
