/*
 * Formats and parses dates, times and time-zone names for display, creating a SimpleDateFormat per
 * call. Input strings are parsed with a fixed US or English locale. Output uses the app locale,
 * the device date/time settings or the user's time zone, depending on the function.
 * DateAndTimeFormats holds the shared pattern strings that callers such as DashboardUtil pass back
 * in.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.preference.PreferenceManager
import android.text.format.DateFormat
import com.zoho.campaigns.BaseApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateTimeUtil {

    fun getTimeZoneDisplayName(context: Context): String {
        // Reads the stored "user_timezone" preference, falling back to an empty string when unset.
        val timeZoneDisplayName = PreferenceManager.getDefaultSharedPreferences(context).getString("user_timezone", "")!!
        return getTimeZoneDisplayName(timeZoneDisplayName)
    }

    fun getTimeZoneDisplayName(timeZone: String): String {
        // Only values that contain "/" and no "0" are resolved as zone IDs to the long display
        // name, e.g. "Asia/Kolkata". An offset like "GMT+05:30" is returned as given.
        return if (timeZone.contains("/") && timeZone.contains("0").not())
            TimeZone.getTimeZone(timeZone).displayName
        else timeZone
    }

    fun getTimeZoneId(timeZone: String) : String {
        return if (timeZone.contains("/") && timeZone.contains("0").not())
            // Same test as getTimeZoneDisplayName, but returns the short standard-time name.
            TimeZone.getTimeZone(timeZone).getDisplayName(false, TimeZone.SHORT)
        else timeZone
    }

    fun roundToNext30thMinute(calendar: Calendar) {
        // Adds the minutes up to the next multiple of 30: minute 10 gains 20 to reach :30, while
        // minute 30 gains a full 30 and rolls into the next hour.
        calendar.add(Calendar.MINUTE, (30 - calendar.get(Calendar.MINUTE) % 30))
    }

    fun getDateTimeInUserLocale(date: String?, fromFormat: String, isDate: Boolean): String {
        val defaultLocale = "en"
        val pref = SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication)
        val userLocale = pref.getString("userLocale", defaultLocale)

        // With the "en" locale, or no stored locale, the input is returned unchanged. Otherwise it
        // is parsed with the English pattern and reformatted.
        if (userLocale != defaultLocale) {
            val formatted = SimpleDateFormat(fromFormat, Locale.ENGLISH)
            try {
                val d =formatted.parse(date)
                val sd : SimpleDateFormat
                // Uses the device's medium date format or its time format, which follow the system
                // settings.
                if(isDate) sd = DateFormat.getMediumDateFormat(BaseApplication.baseApplication) as SimpleDateFormat
                else sd = DateFormat.getTimeFormat(BaseApplication.baseApplication) as SimpleDateFormat
                return sd.format(d)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached on the "en" path or after any parse or format failure; date must be non-null
        // here.
        return date!!
    }

    fun getTimeAndDateFromMillis(
        timeInMillis: Long?,
        dateFormatString: String = DateAndTimeFormats.DD_MMM_YYYY,
        timeFormatString: String = DateAndTimeFormats.HH_MM_A
    ) :  Pair<String?, String?>{
        if (timeInMillis != null) {
            // Both formatters use the user's stored time zone and the app locale, not the device
            // zone.
            val userTimeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
            val dateFormatter = SimpleDateFormat(dateFormatString, LocaleHelper.appLocale)
            val timeFormatter = SimpleDateFormat(timeFormatString, LocaleHelper.appLocale)
            dateFormatter.timeZone = userTimeZone
            timeFormatter.timeZone = userTimeZone
            val formattedDateString = dateFormatter.format(timeInMillis)
            val formattedTimeString = timeFormatter.format(timeInMillis)
            // The pair is (time, date), with time first; a null input yields two nulls.
            return Pair(formattedTimeString, formattedDateString)
        }
        return Pair(null,null)
    }

    private fun getLocale(isItForChartXAxis: Boolean) : Locale {
        // Chart axis labels use Locale.US; other output follows the app locale.
        return if (isItForChartXAxis) Locale.US else LocaleHelper.appLocale
    }

    /**
     * Change date in a pattern to another date format
     * @param fromPattern the pattern of date which and from which date is needed to be converting
     * @param toPattern the pattern of date which and need to convert date
     * @param dateString the date which is needed to change and it is in fromPattern
     * @return return date in the form of toPattern
     */
    fun getDateInSpecificPattern(
        fromPattern: String,
        toPattern: String,
        dateString: String,
        isItForChartXAxis: Boolean = false
    ): String {
        try {
            val dateFormat = SimpleDateFormat(fromPattern, Locale.US)
            val date = dateFormat.parse(dateString)
            val formatter = SimpleDateFormat(toPattern, getLocale(isItForChartXAxis))
            // Input is always parsed with Locale.US. If parsing fails, the original string is
            // returned unchanged.
            return date?.let { formatter.format(it) } ?: dateString
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateString
    }

    fun getMillisFromFormattedDateString(date: String, pattern: String): Long {
        return try {
            if (date.isNotEmpty()) {
                val patternFormat = SimpleDateFormat(pattern, Locale.US)
                val dateValue = patternFormat.parse(date)
                // Parsed in the device's default time zone; empty or unparseable input yields 0.
                dateValue?.time ?: 0L
            } else 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    fun getDateUsingMillis(millis: Long?, pattern: String, locale: Locale = LocaleHelper.appLocale): String {
        val calendar = Calendar.getInstance()
        // A null value formats as the epoch instant in the device's default time zone.
        calendar.timeInMillis = millis ?: 0L
        val timeZoneFormat = SimpleDateFormat(pattern, locale)
        return timeZoneFormat.format(calendar.time)
    }

    fun getPDTTime(currentMillis: Long, pattern: String): String {
        val dateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        // PST8PDT follows US Pacific daylight saving, so the output switches between PST and PDT.
        dateFormat.timeZone = TimeZone.getTimeZone("PST8PDT")
        return dateFormat.format(currentMillis)
    }

    interface DateAndTimeFormats {
        /**
         * SimpleDateFormat patterns: hh is the 12-hour clock, kk the 1–24 hour, MMM the short
         * month name and yy a two-digit year.
         */
        companion object {
            const val DD_MMM_YYYY = "dd MMM yyyy"
            const val HH_MM_A = "hh:mm a"
            const val EEE_MMM_D_KK_MM_SS_Z_YYYY = "EEE MMM d kk:mm:ss a z yyyy"
            const val EEE_MMM_D_KK_MM_SS_A_Z_YYYY = "EEE MMM d hh:mm:ss a z yyyy"
            const val MMM = "MMM"
            const val YYYY_MM = "yyyy_MM"
            const val DD_MMM_YYYY_COMMA_HH_MM_A = "dd MMM yyyy, hh:mm a"
            const val DD_MM_YYYY_SLASH = "dd/MM/yyyy"
            const val DD_SLASH_MM_SLASH_YYYY_HH_MM_A = "dd/MM/yyyy hh:mm a"
            const val MM_DD_YYYY_SLASH = "MM/dd/yyyy"
            const val DD_MMM_YYYY_HYPEN = "dd-MMM-yyyy"
            const val YYYY_MM_SLASH = "yyyy/MM"
            const val MMM_YY = "MMM yy"
            const val MM_SLASH_DD_SLASH_YYYY_HH_MM_A = "MM/dd/yyyy hh:mm a"
            const val DD_MMM = "dd MMM"
            const val MMM_YYYY = "MMM yyyy"
            const val MMM_D_COMMA_YYYY = "MMM d, yyyy"
            const val EEE_DD_MMM_YYYY = "EEE, dd MMM yyyy"
            const val MMM_DD_COMMA_YYYY_HH_MM_A = "MMM dd, yyyy hh:mm a"
        }
    }
}
