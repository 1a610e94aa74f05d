/*
 * Request body asking for the list of agreements of one type.
 */
package com.skt.thug.app.retroit;

public class GetAgreesRequest {
    public String type;
}
