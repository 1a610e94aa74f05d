/*
 * Immutable pair of an app's package name and its display name, both set once in the constructor
 * and only read through the getters.
 */
package com.skt.thug.app.model;

public class BlockedApp {
    private final String packageName;
    private final String applicationName;

    public BlockedApp(String packageName, String applicationName) {
        this.packageName = packageName;
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getPackageName() {
        return packageName;
    }

}
