/*
 * Response model for weekly lock limits; its defaults allow construction with no arguments.
 */
package com.skt.thug.app.volley.parameter

import com.skt.thug.app.volley.parameter.model.LockWeek

data class GetLockWeekLimitResponse (
    var apiStatusCode : String="0",
    var usageTimeLimitEnabled : Int=0,
    var lockWeeks : ArrayList<LockWeek>? = null,
    )
