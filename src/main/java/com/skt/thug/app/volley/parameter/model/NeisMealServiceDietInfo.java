/*
 * Holds a list of NeisHeader entries and a list of NeisMeal rows.
 */
package com.skt.thug.app.volley.parameter.model;

import java.util.List;

public class NeisMealServiceDietInfo {

    public List<NeisHeader> head;
    public List<NeisMeal> row;

}
