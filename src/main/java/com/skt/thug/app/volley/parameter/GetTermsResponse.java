package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.Agree;

import java.util.List;

public class GetTermsResponse {
    public List<Agree> agrees;
}
