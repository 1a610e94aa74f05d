package com.skt.thug.app.retroit.model;

/**
 * Composite key of configKey, userSeq and userType, nested in UserConfigs.
 */
public class PrimaryKey {
    public String configKey;

    public int userSeq;

    public int userType;
}
