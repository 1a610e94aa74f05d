/*
 * Holds one config entry: its PrimaryKey, a string value and a long update stamp.
 */
package com.skt.thug.app.volley.parameter.model;

public class UserConfigs
{
    public PrimaryKey pk;
    public String configValue;
    public long   updateDttm;
}
