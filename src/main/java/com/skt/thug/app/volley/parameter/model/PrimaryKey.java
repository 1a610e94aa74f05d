/*
 * Combines a config key string with a user number and user type.
 */
package com.skt.thug.app.volley.parameter.model;

public class PrimaryKey {

    public String configKey;
    public int  userSeq;
    public int userType; //1 부모 2 자녀

}
