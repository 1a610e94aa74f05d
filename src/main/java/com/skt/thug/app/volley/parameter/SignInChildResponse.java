/*
 * Serializable holder that carries one Child object, null until it is set.
 */
package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.Child;

import java.io.Serializable;

public class SignInChildResponse implements Serializable {
    public Child child;
}
