package com.skt.thug.app.retroit.model;

/**
 * Plain holder pairing an int date with a name, with no behaviour.
 */
public class Holiday {
    //휴일
    public int date;

    //휴일명
    public String name;
}
