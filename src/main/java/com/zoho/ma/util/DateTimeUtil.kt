package com.zoho.ma.util

import android.content.Context
import android.preference.PreferenceManager
import com.zoho.ma.data.base.DateFormatter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

//DateTimeUtil Class to handle parsing and formatting of dates and times
object DateTimeUtil : DateFormatter.Contract {

    /*      Date and time format patterns using for app      */
    interface DateAndTimeFormats{

        /**
         * Every method below builds its own SimpleDateFormat per call. That class is not
         * thread-safe, so concurrent calls share no formatter state.
         */
        companion object {
            //  Format MMM DD, YYYY
            const val MMM_DD = "MMM dd"
            /**
             * There is no space after the comma, unlike MMM_DD_COMMA_GAP_YYYY. Parsing with one
             * pattern fails on text written with the other.
             */
            const val MMM_DD_COMMA_YYYY = "MMM dd,yyyy"
            const val MMM_DD_COMMA_GAP_YYYY = "MMM dd, yyyy"
            const val MMM_DD_COMMA_YYYY_HH_MM_A = "MMM dd, yyyy hh:mm a"
            const val MMM_DD_COMMA_YYYY_BAR_HH_MM = "MMM dd, yyyy | hh:mm a"
            const val ISO_CONTACT_LIST_FORMAT = "MMM dd, yyyy hh:mm a"
            const val DATE_WITH_COMMA = "MMM dd, yyyy"

            //  Format MM/DD/YYYY
            const val MM_DD_FORMAT = "MM/dd"
            const val MM_DD_YYYY_SLASH = "MM/dd/yyyy"
            const val MM_SLASH_DD_SLASH_YYYY_HH_MM_A = "MM/dd/yyyy hh:mm a"

            //  Format DD MMM YYYY
            const val DD_MMM = "dd MMM"
            const val DD_MMM_YYYY = "dd MMM yyyy"
            const val DD_SLASH_MM_SLASH_YYYY_HH_MM_A = "dd/MM/yyyy hh:mm a"
            const val M_D_YYYY = "M/d/yyyy hh:mm a"
            /**
             * kk is the 1–24 hour field; the next pattern uses hh, the 1–12 field that pairs with
             * the a marker.
             */
            const val EEE_MMM_D_KK_MM_SS_Z_YYYY = "EEE MMM d kk:mm:ss a z yyyy"
            const val EEE_MMM_D_KK_MM_SS_A_Z_YYYY = "EEE MMM d hh:mm:ss a z yyyy"
            const val DD_MM_YYYY_SLASH = "dd/MM/yyyy"
            const val DD_MMM_YYYY_COMMA_HH_MM_A = "dd MMM yyyy, hh:mm a"
            const val HH_MM_A_Z = "hh:mm a zzz"

            //  Time format displays HH:MM:SS
            const val HR_MIN_S = "hh:mm:ss"

            //  Name of months short hand .(Jan, Feb,....,Dec)
            const val MMM = "MMM"
            const val MMM_YY = "MMM yy"

            //  Format for development logs
            const val LOG_FORMAT = "dd/MM/yyyy, hh:mm a z"

            //  Format only show hours and minutes with A/P   (EG: 10.00 PM)
            const val HR_MIN_A = "hh:mm a"

            //  ISO formats (date and time)
            const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
            const val ISO_FORMAT_WITHOUT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss"

            const val EEE_DD_MMM_YYYY = "EEE, dd MMM yyyy"
            const val MMM_YYYY = "MMM yyyy"
            const val YYYY_MM_SLASH = "yyyy/MM"
            const val DD_MMM_YYYY_HYPEN = "dd-MMM-yyyy"
            const val HH_MM_A = "hh:mm a"
            /**
             * This is the same pattern as ISO_FORMAT_WITHOUT_TIMEZONE.
             */
            const val ISO_FORMAT_WTZ = "yyyy-MM-dd'T'HH:mm:ss"
            const val YYYY_MM_DD_HYPEN = "yyyy-MM-dd"
            /**
             * The separator is an underscore, unlike YYYY_MM_SLASH.
             */
            const val YYYY_MM = "yyyy_MM"
            const val MMM_D_COMMA_YYYY = "MMM d, yyyy"
        }
    }

    /*
    @function      - convertIsoDateToMillis()
    @why           - for parsing an iso date without time zone (yyyy-MM-dd'T'HH:mm:ss) to milliseconds
    @Parms         - String : isoDate
    @Return        - Double
    @description   - parses the string and returns its milliseconds, or 0.0 if it cannot be parsed
     */
    fun convertIsoDateToMillis(isoDate: String): Double {
        // Any parse failure, including a bad pattern, yields 0.0, which cannot be told apart from
        // the epoch itself.
        return try {
            // No time zone is set, so the text is read in the device default zone. parse(String)
            // reads from the start and ignores trailing text, so a trailing offset is dropped
            // rather than rejected.
            val inputFormat = SimpleDateFormat(DateAndTimeFormats.ISO_FORMAT_WITHOUT_TIMEZONE, Locale.US)
            inputFormat.parse(isoDate)?.time?.toDouble() ?: 0.0
        }catch (e: Exception){
            0.0
        }
    }

    /*
    @function      - format()
    @why           - formating rawString into the target format provided in input parameter
    @Parms         - String:  the String to format in the give pattern
    @Return        - String
    @description   - This function format a input raw string according to certain pattern
*/
    override fun format(rawString: String, inputFormat: String, outputFormat: String): String {
        return try {

            // Parsing and output both use the user zone. Text without an offset keeps its
            // wall-clock time, while text parsed with an offset pattern is shifted into the user
            // zone.
            val userTimeZone = AppUtil.getUserTimeZone()

            // Locale.US keeps month and am/pm names parseable whatever the device language is.
            val sdfSource = SimpleDateFormat(inputFormat, Locale.US)
            sdfSource.timeZone = TimeZone.getTimeZone(userTimeZone)

            val date = sdfSource.parse(rawString)
            date?.let {
                val target = SimpleDateFormat(outputFormat, Locale.US)
                target.timeZone = TimeZone.getTimeZone(userTimeZone)
                target.format(it)
            } ?: rawString
        } catch (e: Exception) {
            // On any failure, including an invalid pattern, the input is returned unchanged.
            e.printStackTrace()
            rawString
        }
    }

    /*
    @function      - formatFromMillis()
    @why           - formating milliseconds into the target format provided in input parameter
    @Parms         - Long: the milliseconds to format, String: the output pattern
    @Return        - String
    @description   - This function formats the milliseconds according to the given pattern, or returns "" on failure
*/
    override fun formatFromMillis(millis: Long, outputFormat: String): String {
       return try {
            // No zone is set, so millis print in the device default zone. A bad pattern returns
            // "".
            val outputDateFormat = SimpleDateFormat(outputFormat, Locale.US)
            outputDateFormat.format(millis)
        } catch (e: Exception) {
            ""
        }
    }

    /*
    @function      - formatWithTimeZone()
    @why           -  this method is to call when  we gets a input string using yyyy-MM-dd'T'HH:mm:ssXXX format
                      and we need output in outputFormat
    @Parms : String:
    @Return: String
    @description   - This function format a input raw string according to certain pattern
 */
    fun formatWithTimeZone(rawString: String, outputFormat: String): String {
        return try {

            // ZonedDateTime keeps the offset from the text. Output shows that offset's wall-clock
            // time and is not moved to the user zone: 18:23+05:30 with HH_MM_A prints "06:23 PM".
            val zonedDateTime =
                ZonedDateTime.parse(rawString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US))
            zonedDateTime.format(DateTimeFormatter.ofPattern(outputFormat, Locale.US))


        } catch (e: Exception) {
            //Catch exception if any at the time parsing the date
            e.printStackTrace()
            rawString
        }
    }

    /*
    @function      - getDateFromIso()
    @why           -  this method is to get the date from the iso date string.
    @Parms         - String:  The iso date string
    @Return        - String
    @description   - This function format a input raw string according to certain pattern
  */
    fun getDateFromIso(
        isoDateTime: String,
        fromFormat: String = DateAndTimeFormats.ISO_FORMAT,
        dateFormatString: String = DateAndTimeFormats.DD_MMM_YYYY
    ): String? {
        // Blank input gives null. Nothing here is caught, so a ParseException reaches the caller.
        if (isoDateTime.isBlank()) return null
        // Both parse and output use the user zone, so the printed day is the day in that zone.
        val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
        val inputFormat = SimpleDateFormat(fromFormat, Locale.US)
        inputFormat.timeZone = timeZone
        val date = inputFormat.parse(isoDateTime) ?: return null
        val dateOutFormat = SimpleDateFormat(dateFormatString, Locale.US).apply {
            this.timeZone = timeZone
        }
        return dateOutFormat.format(date)
    }

    /*
   @function      - getDateInSpecificPattern
   @why           - This method is to get the formatted date according to the given patterns
   @Parms         - String fromPattern, String toPattern, String dateString, Boolean isEnglish
   @Return        - String
   @description   - formats in US locale if isEnglish, else in the app locale; returns dateString if parsing fails
 */
    fun getDateInSpecificPattern(fromPattern: String, toPattern: String, dateString: String, isEnglish: Boolean = false): String {
        return try {
            // Convert given date string to defined variable
            val initFormat = SimpleDateFormat(fromPattern, Locale.US).parse(dateString)
            initFormat?.let {
                val targetFormat = SimpleDateFormat(toPattern, getLocale(isEnglish))
                targetFormat.format(initFormat)
            } ?: dateString
        } catch (ex: ParseException) {
            ex.printStackTrace()
            dateString
        }
    }

    /**
     * isEnglish forces Locale.US; otherwise the app locale chosen through LocaleHelper is used.
     */
    private fun getLocale(isEnglish: Boolean): Locale {
            return if (isEnglish){
                Locale.US
            }
            else {
                LocaleHelper.getAppLocale()
            }
    }


    /*
  @function      - getDateUsingMillis()
  @why           - To get the date in  passed format.
  @Parms         - Long:  milliseconds value
                 - String : dd MMM yyyy  eg: 18 JAN 2015
  @Return: String
  @description   - This function will return the date corresponding  to the milliseconds
*/
    fun getDateUsingMillis(
        dateInMillis: Long?, pattern: String,
        locale: Locale = LocaleHelper.getAppLocale()): String {

        val calendar = Calendar.getInstance()
        // A null timestamp becomes 0, so the epoch start is printed in the device default zone
        // rather than an empty string.
        calendar.timeInMillis = dateInMillis ?: 0
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(calendar.time)
    }

    /*
   @function      - getFormattedCurrentDate()
   @why           - To get the current date in expected format
   @Parms         - String: Format
   @Return        - String
   @description   - This function will return formatted current date
 */
    fun getFormattedCurrentDate(format: String): String {
        return try {
            val currentDate = Date()
            // The current instant is printed in the device default zone, and a bad pattern gives
            // "".
            SimpleDateFormat(format, Locale.US).format(currentDate)
        } catch (e: Exception) {
            ""
        }
    }

    /*
    @function      - getFormattedValue
    @why           - This function will  returns a formatted value based on date string and its parsing format
                     and date string
    @Parms         - String isoDate
                   - String isoFormat - String  Input value can be in any format  eg: "2019-07-07T18:23:00Z"  (yyyy-MM-dd'T'HH:mm:ssXXX)
                   - String format    - Expected usual output is : like ("07 Jul 2019")
    @ReturnType    - String
    @description   -This function will  returns a formatted value based on date string and its parsing format
                     and date string
   */
    @Suppress("SameParameterValue")
    fun getFormattedValue(isoDate: String, isoFormat: String = DateAndTimeFormats.ISO_FORMAT_WTZ, format: String = DateAndTimeFormats.DD_MMM_YYYY): String {
        return try {
            // The default pattern has no offset. Because parse reads only a prefix, a trailing "Z"
            // or "+05:30" is ignored and the wall-clock time is kept.
            SimpleDateFormat(isoFormat, Locale.US)
                    .parse(isoDate)?.let {
                    SimpleDateFormat(format, Locale.US).format(it)
                } ?: isoDate
        } catch (ex: Exception) {
            ex.printStackTrace()
            isoDate
        }
    }

    /*
   @function      - getHourAndMinute
   @why           - This method is to get time from iso date string
   @Parms         - String : iso date string
   @Return        - FloatPoint of hour of day and minute
   @description   - fetch hour and minute from iso date string
 */
    @Suppress("SameParameterValue")
    @Throws(ParseException::class)
    fun getHourAndMinute(isoDate: String): Pair<Int, Int> {
        // ISO_FORMAT needs an offset in the text. A ParseException is thrown to the caller.
        val sdf = SimpleDateFormat(DateAndTimeFormats.ISO_FORMAT, Locale.US)
        val timeDate: Date? = sdf.parse(isoDate)
        timeDate ?: return Pair(0, 0)
        // Calendar.getInstance() uses the device default zone, so hour and minute are that zone's
        // view of the parsed instant.
        val cal: Calendar = Calendar.getInstance()
        cal.time = timeDate
        var hour: Int = cal.get(Calendar.HOUR_OF_DAY) // 24 hour clock)
        val min: Int = cal.get(Calendar.MINUTE)
        return Pair(hour, min)
    }

    /*@function      -  getMillisFromFormattedDateString()
  @why           - this method is to get milliseconds from the given date
  @Parms         - String date and String pattern of the date
  @Return        - Long milliseconds, 0 if empty or not parsable
  @description   - parse the string date to millisecond */
    fun getMillisFromFormattedDateString(date: String, pattern: String): Long {
        try {
            // An empty string gives 0 without parsing, the same result as unparseable text. Only
            // ParseException is caught, so a bad pattern still throws.
            if (date.isEmpty()) {
                return 0
            }
            val sdf = SimpleDateFormat(pattern, Locale.US)
            val parsedDate = sdf.parse(date)
            return parsedDate?.time ?: 0
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return 0
    }

    /*
    @function      -  getPDTTime
    @why           - this method is to get time using milliseconds in PDT time zone
    @Parms         - Long:  dateInMillis
                   - String : pattern
    @Return        - String
    @description   - This function is used to format the milliseconds passed using the pattern passed in argument
  */
    fun getPDTTime(dateInMillis: Long, pattern: String): String {
        // PST8PDT applies the US Pacific daylight-saving rules, so output switches between PST and
        // PDT with the season. Locale.ENGLISH fixes month and marker names.
        val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("PST8PDT")
        return sdf.format(dateInMillis)
    }

    /*
   @function      -  getStringFromIso()
   @why           - this is method is used to get iso string in expected pattern
   @Parms         - String isoDateTime : is the iso string
                    String formatString : this string  is the expected pattern of the iso string
                    String isoString : gives the pattern of iso string
   @Return        - String
   @description   - This function is to get date and time from iso string
 */
    fun getStringFromIso(isoDateTime: String, formatString: String,
                         isoString: String = DateAndTimeFormats.ISO_FORMAT_WTZ,): String {
        return try {
            // Blank input and any exception both return the input unchanged.
            if (isoDateTime.isBlank()) return isoDateTime
            // Input is parsed with the device locale while output uses the app locale. Month names
            // must match the device language to parse.
            val inputFormat = SimpleDateFormat(isoString, Locale.getDefault())
            val date = inputFormat.parse(isoDateTime)
            val dateOutFormat = SimpleDateFormat(formatString, LocaleHelper.getAppLocale())
            // Lowercase markers are raised so that "06:23 pm" prints as "06:23 PM".
            dateOutFormat.format(date ?: return isoDateTime)
                    .replace("am", "AM")
                    .replace("pm", "PM")
        } catch (e: Exception) {
            isoDateTime
        }
    }

    /*
   @function      - getTimeAndDateFromIso()
   @why           - this is method is used to get time and date separately in expected pattern from iso
   @Parms         - String isoDateTime : is the iso string
                    String dateFormatString : this string  is the expected pattern of the date
                    String timeFormatString : this is the expected pattern of the time
   @Return        - FloatPoint
   @description   - This function is to get date and time from iso string
 */
    @Suppress("SameParameterValue")
    @Throws(ParseException::class)
    fun getTimeAndDateFromIso(
        isoDateTime: String,
        dateFormatString: String = DateAndTimeFormats.DD_MMM_YYYY,
        timeFormatString: String = DateAndTimeFormats.HH_MM_A
    ): Pair<String?, String?> {
        // Blank input gives a pair of nulls; a ParseException propagates.
        if (isoDateTime.isBlank()) return Pair(null, null)
        val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
        val inputFormat = SimpleDateFormat(DateAndTimeFormats.ISO_FORMAT, Locale.getDefault())
        inputFormat.timeZone = timeZone
        val date = inputFormat.parse(isoDateTime) ?: return Pair(null, null)

        // date and time format
        val dateOutFormat = SimpleDateFormat(dateFormatString, LocaleHelper.getAppLocale()).apply {
            this.timeZone = timeZone
        }
        val timeoutFormat = SimpleDateFormat(timeFormatString, LocaleHelper.getAppLocale()).apply {
            this.timeZone = timeZone
        }
        var outDate = dateOutFormat.format(date)
        var outTime = timeoutFormat.format(date)
        // The pair holds time first and date second, the reverse of the method name.
        return Pair(outTime, outDate)
    }

    /*
  @function      - getTimeAndDateFromIsoV2()
  @why           - this is method is used to get time and date separately in expected pattern from iso
  @Parms         - String isoDateTime : is the iso string
                   String dateFormatString : this string  is the expected pattern of the date
                   String timeFormatString : this is the expected pattern of the time
                   String isoFormat : gives the pattern of iso string
  @Return        - FloatPoint
  @description   - This function is to get date and time from iso string
*/
    @Suppress("SameParameterValue")
    fun getTimeAndDateFromIsoV2(
        isoDateTime: String,
        dateFormatString: String = DateAndTimeFormats.DD_MMM_YYYY,
        timeFormatString: String = DateAndTimeFormats.HH_MM_A,
        isoFormat: String = DateAndTimeFormats.ISO_FORMAT
    ): Pair<String?, String?> {

        if (isoDateTime.isBlank()) return Pair(null, null)
        val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
        val inputFormat = SimpleDateFormat(isoFormat, Locale.getDefault())
        inputFormat.timeZone = timeZone
        val date = inputFormat.parse(isoDateTime) ?: return Pair(null, null)
        // date and time format
        val dateOutFormat = SimpleDateFormat(dateFormatString, LocaleHelper.getAppLocale()).apply {
            this.timeZone = timeZone
        }
        val timeoutFormat = SimpleDateFormat(timeFormatString, LocaleHelper.getAppLocale()).apply {
            this.timeZone = timeZone
        }
        var outDate = dateOutFormat.format(date)
        var outTime = timeoutFormat.format(date)
        // Only the time is raised to uppercase AM/PM; the date is left as formatted.
        outTime = outTime.replace("am", "AM")
            .replace("pm", "PM")
        // Time first, date second.
        return Pair(outTime, outDate)
    }

    /*
  @function      - getTimeAndDateFromMillis()
  @why           - this is method is used to get time and date separately in expected pattern from millis
  @Parms         - Long : millis to convert
                    String dateFormatString : this string  is the expected pattern of the date
                    String timeFormatString : this is the expected pattern of the time
  @Return        - FloatPoint
  @description   - This function is to get date and time from millis
  */
    fun getTimeAndDateFromMillis(
        timestamp: Long?,
        dateFormatString: String = DateAndTimeFormats.DD_MMM_YYYY,
        timeFormatString: String = DateAndTimeFormats.HH_MM_A
    ): Pair<String?, String?> {
        return if (timestamp != null) {
            val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())

            // date and time format
            val dateOutFormat = SimpleDateFormat(dateFormatString, Locale.US)
            val timeoutFormat = SimpleDateFormat(timeFormatString, Locale.US)
            dateOutFormat.timeZone = timeZone
            timeoutFormat.timeZone = timeZone
            var outDate = dateOutFormat.format(timestamp)
            var outTime = timeoutFormat.format(timestamp)
            // Time first, date second.
            Pair(outTime, outDate)
        } else {
            Pair(null, null)
        }
    }

    /*
    @function      - getTimeFromIso()
    @why           - this is method is used to get time separately in expected pattern from iso
    @Parms         - String isoDateTime : is the iso string
                   String timeFormatString : this is the expected pattern of the time
    @Return        - String, null if blank or not parsable
    @description   - This function is to get time from iso string
  */
    @Suppress("SameParameterValue")
    fun getTimeFromIso(
        isoDateTime: String,
        timeFormatString: String = DateAndTimeFormats.HH_MM_A
    ): String? {
        try {
            if (isoDateTime.isNotBlank()) {
                val timeZone = TimeZone.getTimeZone(AppUtil.getUserTimeZone())
                val inputFormat = SimpleDateFormat(DateAndTimeFormats.ISO_FORMAT, Locale.US)
                inputFormat.timeZone = timeZone
                val date = inputFormat.parse(isoDateTime)
                if (date != null) {
                    val timeoutFormat = SimpleDateFormat(timeFormatString, Locale.US).apply {
                        this.timeZone = timeZone
                    }
                    return timeoutFormat.format(date).replace("pm", "PM").replace("am", "AM")
                }
            }
        } catch (e: Exception) {
            // Exceptions are rethrown, so only blank or null-parsed input yields null.
            throw e
        }
        return null
    }


    /*
  @function      - getTimeZoneDisplayName()
  @why           - To fetch the time zone display name
  @Parms         - Context
  @Return        - String
  @description   - this function returns the time zone display name
  */

    fun getTimeZoneDisplayName(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing preference gives the default value, which has no "/" and so comes back
        // unchanged.
        val timeZone = prefs.getString("user_timezone", "")!!
       return getTimeZoneDisplayName(timeZone)
    }

    /*
  @function      - getTimeZoneId()
  @why           - To fetch the short time zone name
  @Parms         - String : time zone id
  @Return        - String
  @description   - returns the short display name for region based ids, else the given value
  */

    fun getTimeZoneId(timeZone: String): String {
        // Only ids with a "/" and no digit 0 are resolved; anything else, such as an offset
        // string, is returned as given. 0 is TimeZone.SHORT with daylight off, giving the
        // standard-time abbreviation.
        return  if(timeZone.contains("/") && !timeZone.contains("0")) {
            TimeZone.getTimeZone(timeZone).getDisplayName(false, 0)
        } else{
            timeZone
        }
    }

    /*@function      getUtcDateMillis()
  @why              extracting millis from iso date string
  @Parms         - String : iso date string
  @Return      - Millis
  @description    - returns the millis of the start of that date in UTC
*/
    fun getUtcDateMillis(isoDate: String): Long {
        // LocalDateTime parsing drops the offset, so the calendar day as written is used.
        // 18:23+05:30 maps to 00:00 UTC of that same day, not the UTC day. Unparseable text throws
        // DateTimeParseException.
        return LocalDateTime.parse(isoDate, DateTimeFormatter.ofPattern(DateAndTimeFormats.ISO_FORMAT))
            .toLocalDate().atStartOfDay(ZoneOffset.UTC)
            .toInstant().toEpochMilli()
    }

    /*
    @function      -  roundToNext30thMinute()
    @why           -  round to 30 mins interval
    @Parms         -  Calendar
    @Return        -  - Unit
    @description   -  To move the time forward to the next 30th minute of the hour.
  */
    fun roundToNext30thMinute(calendar: Calendar) {
        // The minute is 10 → add 20 → :30; 45 → add 15 → next hour :00; 30 → add 30 rather than 0.
        // Seconds and millis are left as they were. Calendar.add carries into the hour and day.
        val minute = 30 - calendar.get(Calendar.MINUTE) % 30
        calendar.add(Calendar.MINUTE, minute)
    }

    /*
    @function      - getTimeZoneDisplayName()
    @why           - To fetch the time zone display name
    @Parms         - String : time zone id
    @Return        - String
    @description   - this function returns the time zone display name
    */

    fun getTimeZoneDisplayName(timeZone: String): String {
        // This is the same rule as getTimeZoneId, but it gives the long standard-time name in the
        // default locale. TimeZone.getTimeZone maps an unknown id to GMT.
        return  if (timeZone.contains("/") && !timeZone.contains("0")) {
            val zoneIdHelper = TimeZone.getTimeZone(timeZone)
            zoneIdHelper.displayName
        } else {
            timeZone
        }
    }

}
