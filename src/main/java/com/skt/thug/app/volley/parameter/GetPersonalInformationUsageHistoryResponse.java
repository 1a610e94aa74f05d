package com.skt.thug.app.volley.parameter;

/**
 * Answer of the personal-information usage page request: the page as HTML.
 */
public class GetPersonalInformationUsageHistoryResponse {
    public String content;
}
