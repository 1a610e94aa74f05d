package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.NeisMealServiceDietInfo;

import java.util.List;

/**
 * NEIS's school meal answer: element 0 holds the header with the result code, element 1 the rows.
 */
public class NeisMealServiceDietInfoResponse {
    public List<NeisMealServiceDietInfo> mealServiceDietInfo;
}
