package com.skt.thug.app.retroit.model;

/**
 * Plain holder of sort settings: direction, property, case and null handling.
 */
public class AllowedAppSort {
    public String direction;
    public boolean ignoreCase;
    public String nullHandling;
    public boolean ascending;
    public String property;
}
