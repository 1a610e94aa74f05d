package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.ToAndFromSchool;

import java.io.Serializable;
import java.util.List;

/**
 * The guardian's to-and-from-school alarms.
 */
public class GetToAndFromSchoolResponse implements Serializable {
    public List<ToAndFromSchool> locationAlarms;
}
