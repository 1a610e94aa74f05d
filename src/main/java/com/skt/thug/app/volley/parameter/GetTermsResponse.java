package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.Agree;

import java.util.List;

/**
 * Answer of getAgrees: the agreements of the requested type.
 */
public class GetTermsResponse {
    public List<Agree> agrees;
}
