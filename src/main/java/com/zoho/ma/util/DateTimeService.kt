package com.zoho.ma.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateTimeService : DateTimeContract {

    /**
     * This function converts the String to Date and Time
     * @param isoDate : ISO Date needs to be converted to Date and Time
     * @param dateFormatString : [String] format you need for the DATE (Default as "dd MMM yyyy"), like "dd MMM yyyy", "ddMMM", "dd MMM"
     * @param timeFormatString : [String] format you need for the TIME (Default as "hh:mm a"), like "HH:mm a", "hh:mm"
     * @return : This function would return [Pair] of Date and Time as [Pair.first] and [Pair.second] respectively
     */
    override fun getDateAndTimeFromIso(
        isoDate: String?,
        dateFormatString: String,
        timeFormatString: String
    ): Pair<String?, String?> {
        // Null or blank input gives (null, null) without parsing.
        return if (isoDate.isNullOrBlank()) Pair(null, null) else {
            // TimeZone.getTimeZone resolves an ID it doesn't recognise to GMT.
            val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
            // The pattern has no zone field, so the text is read as wall-clock time in the user's
            // zone and formatted back in that same zone. For example, "...T14:30:00" gives "02:30
            // PM". Parsing stops after the seconds, so any trailing characters are ignored. Text
            // that doesn't start with this pattern throws ParseException, which is not caught
            // here.
            val dateFormatFromServer = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                this.timeZone = timeZone
            }
            dateFormatFromServer.parse(isoDate)?.let {
                val date = SimpleDateFormat(dateFormatString, Locale.US).apply {
                    this.timeZone = timeZone
                }.format(it)
                val time = SimpleDateFormat(timeFormatString, Locale.US).apply {
                    this.timeZone = timeZone
                }.format(it)
                Pair(date, time)
            } ?: Pair(null, null)
        }
    }

    /**
     * This function returns the date (in string) to milli seconds
     * @param date : Input Date, formatted as [pattern]
     * @param pattern : Input Date format, which is used in Date (First Param)
     * @return : Date in Milli seconds, or 0 if the date is empty or can't be parsed
     */
    override fun getMillisFromFormattedDateString(date: String, pattern: String): Long {
        return try {
            // No time zone is set, so the date is read in the device's default zone. Empty or
            // unparseable input gives 0, the same value as the epoch itself.
            if (date.isEmpty()) 0L else SimpleDateFormat(pattern, Locale.US).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * This function would return Time and Date from the [Long] milli seconds values
     * @param millis : Milli seconds
     * @param dateFormatString : [String] format you need for the DATE (Default as "dd MMM yyyy"), like "dd MMM yyyy", "ddMMM", "dd MMM"
     * @param timeFormatString : [String] format you need for the TIME (Default as "hh:mm a"), like "HH:mm a", "hh:mm"
     * @return : This function would return [Pair] of Time and Date as [Pair.first] and [Pair.second] respectively
     */
    override fun getTimeAndDateFromMillis(
        millis: Long?,
        dateFormatString: String,
        timeFormatString: String
    ): Pair<String?, String?> {
        // The result is (time, date), the reverse of getDateAndTimeFromIso. For example, millis 0
        // in GMT gives ("12:00 AM", "01 Jan 1970"). Null millis gives (null, null).
        return if (millis == null) Pair(null, null) else {
            val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
            val dateFormatFromServer = SimpleDateFormat(dateFormatString, Locale.US)
            val timeFormatFromServer = SimpleDateFormat(timeFormatString, Locale.US)
            dateFormatFromServer.timeZone = timeZone
            timeFormatFromServer.timeZone = timeZone
            val date = dateFormatFromServer.format(millis)
            val time = timeFormatFromServer.format(millis)
            Pair(time, date)
        }
    }
}
