/*
 * Describes one sort order, holding both a boolean and a string form of its direction.
 */
package com.skt.thug.app.volley.parameter.model;

public class AllowedAppSort {
    public boolean ascending; //ASC(true), DESC(false)
    public String  property;  //정렬기준(e.g. appCategory)

    public String direction;
    public boolean ignoreCase;
    public String nullHandling;
}
