package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.NeisSchoolInfo;

import java.util.List;

/**
 * NEIS's school search answer: element 0 holds the header with the result code, element 1 the
 * rows.
 */
public class NeisSchoolInfoResponse {
    public List<NeisSchoolInfo> schoolInfo;
}
