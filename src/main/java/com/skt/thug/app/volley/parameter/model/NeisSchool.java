/*
 * Holds four strings, one row in NeisSchoolInfo's row list.
 */
package com.skt.thug.app.volley.parameter.model;

public class NeisSchool {

    public String ATPT_OFCDC_SC_CODE;

    public String SD_SCHUL_CODE;
    public String SCHUL_NM;
    public String ORG_RDNMA;
}
