package com.skt.thug.app.volley.parameter;

/**
 * Body of the launch call: empty, the server knows the device by the phone number in the headers.
 */
public class LaunchRequest {
}
