package com.skt.thug.app.volley.parameter;

/**
 * The child's position, sent in answer to a location request: the fix (latitude and longitude as
 * Strings, as the safe-zone and alarm models hold them) with the request's own fields as the push
 * gave them (requestType, requestSeq, responseSeq, typeSeq, requestGubun, preSend).
 */
public class SetChildLocationRequest {
    public String requestType;
    public int requestSeq;
    public int responseSeq;
    public String typeSeq;
    public String requestGubun;
    public String preSend;
    public String latitude;
    public String longitude;
}
