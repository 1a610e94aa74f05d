package com.skt.thug.app.volley.parameter;

/**
 * Body of the personal-information usage page request: the category of the page to fetch.
 */
public class GetPersonalInformationUsageHistoryRequest {
    public String category;
}
