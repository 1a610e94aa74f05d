/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.skt.thug.app.volley.parameter;

public class SignInChildRequest {
}
