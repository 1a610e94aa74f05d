/*
 * Holds a public list of ManagedApp entries, which starts null.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.model.ManagedApp;

import java.util.List;

public class SyncAppRequest {
    public List<ManagedApp> managedAppList;
}
