/*
 * Same head-and-row shape as NeisMealServiceDietInfo, with NeisSchool rows.
 */
package com.skt.thug.app.volley.parameter.model;

import java.util.List;

public class NeisSchoolInfo {

    public List<NeisHeader> head;
    public List<NeisSchool> row;
}
