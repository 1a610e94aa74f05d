package com.skt.thug.app.volley.parameter;

/**
 * Empty body: the server knows the child from the request's headers.
 */
public class GetSafeZoneRequest {
}
