/*
 * Holds a minute count tied to a millisecond timestamp and compares timestamps by calendar day,
 * formatted in the default locale and time zone. isSame needs equal minutes and the same day,
 * while isToday compares date with the current clock and treats 0 as unset.
 */
package com.skt.thug.app.volley.parameter.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class TodayException(
    val date: Long = 0,
    val minute: Int = 0
) {
    fun isSame(todayException: TodayException): Boolean {
        if(minute != todayException.minute) {
            return false
        }
        if(SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(date)) == SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(todayException.date)))
            return true
        return false
    }

    companion object {
        const val DEFAULT_TIME = 180
        private const val TAG = "TodayException"
    }

    fun isToday(): Boolean {
        try {
            if(date == 0L)
                return false

            return SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis())) == SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(date))
        }
        catch (e: java.lang.Exception) {

        }

        return false
    }

    val hourValue: Int
        get() = minute / 60

    val minuteValue: Int
        get() = minute % 60
}
