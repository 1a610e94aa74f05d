package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.AgreeContent;

import java.util.ArrayList;

/**
 * Answer of getServiceMessageById: the versions of one agreement text, newest first.
 */
public class GetTermsDetailsResponse {
    public ArrayList<AgreeContent> serviceMessage;
}
