/*
 * Serializable holder that returns lastManagedAppUpdateDttm as a long value.
 */
package com.skt.thug.app.volley.parameter;

import java.io.Serializable;

public class SyncAppResponse implements Serializable {
    public long lastManagedAppUpdateDttm;
}
