package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.LocationHistory;

import java.io.Serializable;
import java.util.List;

/**
 * The list is keyed notifications in JSON. LocationHistory must be Serializable.
 */
public class GetLocationSearchHistoryResponse implements Serializable {
    public List<LocationHistory> notifications;
}
