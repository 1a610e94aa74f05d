package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.LegalRepInfo;

import java.util.List;

/**
 * The legal representatives' phone numbers, each encrypted with the response's time.
 */
public class GetLegalRepPhoneNumberResponse {
    public List<LegalRepInfo> legalRep;
}
