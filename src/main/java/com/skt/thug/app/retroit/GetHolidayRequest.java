/*
 * Request body with no fields, so the holiday call sends no parameters.
 */
package com.skt.thug.app.retroit;

public class GetHolidayRequest {
}
