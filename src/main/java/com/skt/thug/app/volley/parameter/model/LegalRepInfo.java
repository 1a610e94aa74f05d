/*
 * Holds just one phone number, with no accessors or logic.
 */
package com.skt.thug.app.volley.parameter.model;

public class LegalRepInfo {

   public String phoneNumber;

}
