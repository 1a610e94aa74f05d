/*
 * Names one holiday with its date packed into one int.
 */
package com.skt.thug.app.volley.parameter.model;

public class Holiday {
    public String name; // 명칭
    public int date; // YYYYMMDD
}
