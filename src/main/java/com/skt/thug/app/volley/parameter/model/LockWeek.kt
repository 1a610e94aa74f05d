/*
 * Stores a weekly lock schedule as two parallel "||"-separated strings, dayOfWeek and lockTime,
 * and decodes them into per-day flags, minute values, localized day names and an HH:MM string.
 * getTime pairs the two decoded lists by index, so position n in each string must refer to the
 * same day. Parsing failures are swallowed, and callers get zeros, false flags or empty strings
 * instead.
 */
package com.skt.thug.app.volley.parameter.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kr.co.calroza.sk.R
import java.util.Locale

data class LockWeek(
    val seq: Int = 0,
    val childSeq: Long = 0,
    val lockName:String? = null,
    var dayOfWeek:String? = null,
    var lockTime:String? = null,
    val updateDttm: Long = 0
): Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    // dayOfWeek holds "||"-separated flags, Monday first; "1" marks a selected day
    fun getDayOfWeekList(): MutableList<Boolean> {
        // Seven slots default to false, so a null or shorter string leaves the missing days
        // unselected; "1||0||1" yields true, false, true and four false values.
        val list = mutableListOf<Boolean>(false,false,false,false,false,false,false)
        // A string with more than seven parts throws at the eighth index; the catch keeps the
        // flags already set.
        try {
            dayOfWeek?.split("||")?.apply {
                for(idx in indices) {
                    if(this[idx] == "1") {
                        list[idx] = true
                    }
                }
            }
        }
        catch (e: Exception) {
        }
        return list
    }

    // Joins the localized names of days flagged "1" with commas, so "1||0||1" gives the Monday and
    // Wednesday strings separated by ",". A null or empty dayOfWeek returns "".
    fun getDayOfWeekString(context: Context): String {
        dayOfWeek?.let {
            if(it.isNotEmpty()) {
                it.split("||").apply {
                    var retStr = ""
                    if(isNotEmpty()) {
                        val tmp = StringBuilder()
                        for(idx in indices) {
                            if(this[idx] == "1") {
                                var str = ""
                                when(idx) {
                                    0->{
                                        str = context.getString(R.string.monday)
                                    }
                                    1->{
                                        str = context.getString(R.string.tuesday)
                                    }
                                    2->{
                                        str = context.getString(R.string.wednesday)
                                    }
                                    3->{
                                        str = context.getString(R.string.thursday)
                                    }
                                    4->{
                                        str = context.getString(R.string.friday)
                                    }
                                    5->{
                                        str = context.getString(R.string.saturday)
                                    }
                                    6->{
                                        str = context.getString(R.string.sunday)
                                    }
                                }

                                // Indexes past six match no branch and leave str empty, so they
                                // add neither a name nor a stray comma.
                                if(str.isNotEmpty()) {
                                    if(tmp.isNotEmpty()) {
                                        tmp.append(",")
                                    }
                                    tmp.append(str)
                                }
                            }
                        }
                        retStr = tmp.toString()
                    }
                    return retStr
                }
            }
            else {
                return ""
            }
        }
        return ""
    }

    fun getTimeList(): ArrayList<Int> {
        // Parses lockTime into seven minute values by position, so "60||90" gives 60, 90 and five
        // zeros; a non-numeric or eighth part throws, and the values parsed before it are kept.
        val list = arrayListOf<Int>(0,0,0,0,0,0,0)
        try {
            lockTime?.split("||")?.apply {
                for(idx in indices) {
                    list[idx] = this[idx].toInt()
                }
            }
        } catch (e: Exception) {
        }
        return list
    }

    // time in minutes of the first selected day
    fun getTime(): Int {
        try {
            val timeList = getTimeList()
            // Returns 0 when no day is selected; with dayOfWeek "0||1" and lockTime "30||90" it
            // returns 90.
            getDayOfWeekList().apply {
                for(idx in indices) {
                    if(this[idx]) {
                        return timeList[idx]
                    }
                }
            }
        }
        catch (e: Exception) {
        }
        return 0
    }

    fun getTimeString(): String {
        try {
            getTime().apply {
                // For 615 minutes this gives 10 and 15, formatted as "10:15"; the hour is not
                // wrapped, so 1500 gives "25:00".
                val hour = this/60
                val minute = this%60

                return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
            }
        }
        catch (e: Exception) {

        }
        return "00:00"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the same order the Parcel constructor reads them; Parcel data is
    // positional, so changing one order without the other shifts values into the wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.seq)
        parcel.writeLong(this.childSeq)
        parcel.writeString(this.lockName)
        parcel.writeString(this.dayOfWeek)
        parcel.writeString(this.lockTime)
        parcel.writeLong(this.updateDttm)
    }

    // The companion is named CREATOR because Android looks up the Parcelable factory by that name;
    // it rebuilds instances through the Parcel constructor.
    companion object CREATOR: Parcelable.Creator<LockWeek>
    {
        override fun createFromParcel(parcel: Parcel): LockWeek {
            return LockWeek(parcel)
        }

        override fun newArray(size: Int): Array<LockWeek?> {
            return arrayOfNulls(size)
        }

        private const val TAG = "LockWeek"
    }
}
