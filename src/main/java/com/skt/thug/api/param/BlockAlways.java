package com.skt.thug.api.param;

/**
 * Plain data holder with public fields; each stays null or 0 until set by the code that fills it.
 */
public class BlockAlways {
    public String name;
    public String packageName;
    public int versionCode;
    public String iconUrl;
}
