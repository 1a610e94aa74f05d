package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.AgreeContent;

import java.util.ArrayList;

/**
 * The versions of one agreement's text, newest first.
 */
public class GetTermsDetailsResponse {
    public ArrayList<AgreeContent> serviceMessage;
}
