/*
 * Holds a childSeq long together with a phoneNumberChanged boolean flag.
 */
package com.skt.thug.app.volley.parameter;

public class SetPhoneNumberChangedRequest {
    public long childSeq;
    public boolean phoneNumberChanged;
}
