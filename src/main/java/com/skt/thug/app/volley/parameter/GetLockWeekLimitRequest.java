package com.skt.thug.app.volley.parameter;

/**
 * Request body of children/getLockWeekLimit; the server answers for the signed-in child, so the
 * body has no fields ({}).
 */
public class GetLockWeekLimitRequest {
}
