package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.SafeZone;

import java.util.List;

public class GetSafeZoneResponse {
    public List<SafeZone> safeZones;
}
