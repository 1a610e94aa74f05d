package com.skt.thug.app.retroit.model;

/**
 * One config value with update time, keyed by PrimaryKey.
 */
public class UserConfigs {
    public PrimaryKey pk;
    public long updateDttm;
    public String configValue;
}
