/*
 * Holds the current page, its size and a total, and can be serialized.
 */
package com.skt.thug.app.volley.parameter.model;

public class Paging implements java.io.Serializable {
    public int nowPage;
    public int nowSize;
    public int total;

}
