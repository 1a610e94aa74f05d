/*
 * Holds a school name along with its education office and standard school codes.
 */
package com.skt.thug.app.volley.parameter.model;

public class SchoolMeal
{
    public String schoolName = "";
    public String educationOfficeCode = "";
    public String standardSchoolCode = "";
}
