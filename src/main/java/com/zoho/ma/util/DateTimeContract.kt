/*
 * Declares conversions between server ISO timestamps, formatted date strings and epoch
 * milliseconds, giving date and time text as a pair with default patterns.
 */
package com.zoho.ma.util

interface DateTimeContract {
    fun getDateAndTimeFromIso(
        isoDate: String?,
        dateFormatString: String = "dd MMM yyyy",
        timeFormatString: String = "hh:mm a"
    ): Pair<String?, String?>

    fun getMillisFromFormattedDateString(date: String, pattern: String): Long

    fun getTimeAndDateFromMillis(
        millis: Long?,
        dateFormatString: String = "dd MMM yyyy",
        timeFormatString: String = "hh:mm a"
    ): Pair<String?, String?>
}
