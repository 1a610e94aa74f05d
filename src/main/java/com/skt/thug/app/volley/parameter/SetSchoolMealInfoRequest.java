/*
 * Holds three strings: educationOfficeCode, standardSchoolCode and schoolName, each null until
 * set.
 */
package com.skt.thug.app.volley.parameter;

public class SetSchoolMealInfoRequest {
    public String educationOfficeCode;
    public String standardSchoolCode;
    public String schoolName;
}
