/*
 * Holds three strings, one row in NeisMealServiceDietInfo's row list.
 */
package com.skt.thug.app.volley.parameter.model;

public class NeisMeal {

    public String DDISH_NM;
    public String MLSV_YMD;
    public String MMEAL_SC_NM;
}
